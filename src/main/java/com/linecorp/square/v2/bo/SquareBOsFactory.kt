/*
 * Builds one SquareBadgeRepository at construction and always hands out that same one. The
 * companion is its registry key.
 */
package com.linecorp.square.v2.bo

import android.content.Context
import component.ComponentFactory
import squarebadge.SquareBadgeRepository

class SquareBOsFactory(context: Context) {
    private val squareBadgeRepository = SquareBadgeRepository(context)

    fun getSquareBadgeRepository() = squareBadgeRepository

    companion object : ComponentFactory<SquareBOsFactory>() {
        override fun create(context: Context) = SquareBOsFactory(context)
    }
}
