/*
 * Loads a single stored wallet flag into nested settings objects. The holder exposes the dao's
 * companion, its registry key, to Java as ENV_DAO.
 */
package environment

import android.content.Context
import component.ComponentFactory

/** The device's environment settings, stored; the wallet is off unless set. */
class EnvironmentSettingsDao(context: Context) {
    class Wallet(val isEnabled: Boolean)

    class Settings(val walletSettings: Wallet)

    private val prefs = context.getSharedPreferences("environment", Context.MODE_PRIVATE)

    /**
     * Reads the preference on every call and builds a new Settings each time.
     */
    fun load() = Settings(Wallet(prefs.getBoolean("wallet_enabled", false)))

    companion object : ComponentFactory<EnvironmentSettingsDao>() {
        override fun create(context: Context) = EnvironmentSettingsDao(context)
    }
}

object EnvironmentSettingsDaoHolder {
    @JvmField
    val ENV_DAO = EnvironmentSettingsDao
}
