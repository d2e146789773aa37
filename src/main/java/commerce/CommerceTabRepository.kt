/*
 * Keeps a stored boolean and a state flow that is seeded from it once at construction.
 */
package commerce

import android.content.Context
import androidx.core.content.edit
import component.ComponentFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The commerce tab's one "updated" flag, stored, and as a flow for the tab badge. */
class CommerceTabRepository(context: Context) {
    private val prefs = context.getSharedPreferences("commerce_tab", Context.MODE_PRIVATE)
    /**
     * After this seeding, only setTabUpdated moves the flow.
     */
    private val updated = MutableStateFlow(prefs.getBoolean("updated", false))
    val tabUpdated: StateFlow<Boolean> = updated

    /**
     * Writes the preference before the flow, so a collector never sees a value that has not yet
     * gone to the preferences.
     */
    fun setTabUpdated(value: Boolean) {
        prefs.edit { putBoolean("updated", value) }
        updated.value = value
    }

    companion object : ComponentFactory<CommerceTabRepository>() {
        override fun create(context: Context) = CommerceTabRepository(context)
    }
}
