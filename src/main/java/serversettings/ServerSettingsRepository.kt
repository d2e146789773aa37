package serversettings

import android.content.Context
import appfeature.AppFeatureServer
import component.ComponentFactory
import component.Components
import profileservice.ProfileService
import java.io.IOException

data class WalletSettings(val isTabEnabled: Boolean, val isNotificationEnabled: Boolean)

data class ServerSettings(val regionCode: String, val wallet: WalletSettings)

/**
 * The server's settings for the user's region; a region it has none for gets all off. While the
 * server can't be reached, the settings it last gave (all off before any).
 */
class ServerSettingsRepository(context: Context) {
    private val region = Components.get(context, ProfileService.KEY).profile.regionCode

    @Volatile
    private var last = ServerSettings(region, WalletSettings(false, false))

    fun get() = try {
        (AppFeatureServer.connect().settings[region] ?: ServerSettings(region, WalletSettings(false, false))).also { last = it }
    } catch (e: IOException) {
        last
    }

    companion object : ComponentFactory<ServerSettingsRepository>() {
        override fun create(context: Context) = ServerSettingsRepository(context)
    }
}
