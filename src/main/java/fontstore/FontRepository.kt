/*
 * Reads and writes font settings in the private "font" preferences: the set of sync status names,
 * the font id, the font kind and a revision. Each method reads or commits on its own, so separate
 * instances share the stored values.
 */
package fontstore

import android.content.Context
import androidx.core.content.edit
import component.ComponentFactory
import fontmodel.FontKind
import fontmodel.FontSyncStatus

class FontRepository(context: Context) {
    private val prefs = context.getSharedPreferences("font", Context.MODE_PRIVATE)

    fun clearSyncStatus(status: FontSyncStatus) =
        prefs.edit { putStringSet("status", prefs.getStringSet("status", emptySet())!! - status.name) }

    fun getFontId() = prefs.getString("id", "")!!

    /**
     * A missing key yields USING_DEFAULT_FONT. A stored name that matches no constant makes
     * valueOf throw.
     */
    fun getFontKind() = FontKind.valueOf(prefs.getString("kind", FontKind.USING_DEFAULT_FONT.name)!!)

    fun setRevision(revision: Long) = prefs.edit { putLong("revision", revision) }

    companion object : ComponentFactory<FontRepository>() {
        override fun create(context: Context) = FontRepository(context)
    }
}
