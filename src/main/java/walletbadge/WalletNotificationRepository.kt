/*
 * Pairs the server's wallet notification item count for the user's mid with a locally stored
 * notified flag.
 */
package walletbadge

import android.content.Context
import androidx.core.content.edit
import appfeature.AppFeatureServer
import component.ComponentFactory
import component.Components
import profileservice.ProfileService

class WalletNotificationRepository(context: Context) {
    private val prefs = context.getSharedPreferences("wallet_notification", Context.MODE_PRIVATE)
    /**
     * Read once at construction; the instance keeps that mid for its lifetime.
     */
    private val mid = Components.get(context, ProfileService.KEY).profile.mid

    /**
     * A mid missing from the server's map counts as 0.
     */
    fun getNotificationItemCount() = AppFeatureServer.connect().walletItems[mid] ?: 0

    fun isNotified() = prefs.getBoolean("notified", false)

    fun setNotified(notified: Boolean) = prefs.edit { putBoolean("notified", notified) }

    companion object : ComponentFactory<WalletNotificationRepository>() {
        override fun create(context: Context) = WalletNotificationRepository(context)
    }
}
