package serversettings

import android.content.Context
import appfeature.AppFeatureServer
import component.ComponentFactory
import component.Components
import profileservice.ProfileService

data class WalletSettings(val isTabEnabled: Boolean, val isNotificationEnabled: Boolean)

data class ServerSettings(val regionCode: String, val wallet: WalletSettings)

/** The server's settings for the user's region; a region it has none for gets all off. */
class ServerSettingsRepository(context: Context) {
    private val region = Components.get(context, ProfileService.KEY).profile.regionCode

    fun get() = AppFeatureServer.connect().settings[region] ?: ServerSettings(region, WalletSettings(false, false))

    companion object : ComponentFactory<ServerSettingsRepository>() {
        override fun create(context: Context) = ServerSettingsRepository(context)
    }
}
