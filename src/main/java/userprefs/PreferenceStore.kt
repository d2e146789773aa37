package userprefs

import android.content.Context
import component.ComponentFactory

/** The user's stored preference value (SharedPreferences). */
class PreferenceStore(context: Context) {
    private val prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    /** The stored value; null when none is stored. */
    fun getStoredValue(): String? = prefs.getString(VALUE, null)

    /** The value in use for [value]. */
    fun forValue(value: String?): Any? = value

    companion object KEY : ComponentFactory<PreferenceStore>() {
        const val NAME = "user_prefs"
        const val VALUE = "value"
        override fun create(context: Context) = PreferenceStore(context)
    }
}
