/*
 * Reads the metas_sync flag from the same "font" preferences FontRepository uses, and treats an
 * unset flag as enabled.
 */
package fontsync

import android.content.Context
import component.ComponentFactory

class FontMetasSync(context: Context) {
    private val prefs = context.getSharedPreferences("font", Context.MODE_PRIVATE)

    fun isEnabled() = prefs.getBoolean("metas_sync", true)

    companion object : ComponentFactory<FontMetasSync>() {
        override fun create(context: Context) = FontMetasSync(context)
    }
}
