/*
 * Gathers, when built, the server settings repository and profile service from the registry for
 * the holder's context, plus a badge store of its own.
 */
package com.linecorp.wallet

import android.content.Context
import component.ComponentFactory
import component.Components
import profileservice.ProfileService
import serversettings.ServerSettingsRepository

/** The wallet badge's store, profile and server settings (whose notification setting enables it). */
class WalletHolder(@JvmField val context: Context) {
    @JvmField
    val settingsProvider = Components.get(context, ServerSettingsRepository)

    @JvmField
    val badgeStore = WalletBadgeStore(context)

    @JvmField
    val profileProvider = Components.get(context, ProfileService.KEY)

    /**
     * Calls get on the settings on every call instead of caching the flag, so it reflects the
     * settings at that moment.
     */
    fun isBadgeEnabled() = settingsProvider.get().wallet.isNotificationEnabled

    companion object : ComponentFactory<WalletHolder>() {
        override fun create(context: Context) = WalletHolder(context)
    }
}
