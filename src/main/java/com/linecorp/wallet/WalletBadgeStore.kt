/*
 * Reads and writes one boolean under the key badge in private preferences; it reads false until
 * something is stored.
 */
package com.linecorp.wallet

import android.content.Context
import androidx.core.content.edit

/** The wallet tab badge, stored. */
class WalletBadgeStore(context: Context) {
    private val prefs = context.getSharedPreferences("wallet_badge", Context.MODE_PRIVATE)

    fun hasBadge() = prefs.getBoolean("badge", false)

    fun setHasBadge(hasBadge: Boolean) = prefs.edit { putBoolean("badge", hasBadge) }
}
