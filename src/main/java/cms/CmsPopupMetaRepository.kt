/*
 * Adds to a stored string set the popup metas that the app feature server lists under revisions
 * above the stored one, then stores the highest revision among them.
 */
package cms

import android.content.Context
import androidx.core.content.edit
import appfeature.AppFeatureServer
import component.ComponentFactory

class CmsPopupMetaRepository(context: Context) {
    private val prefs = context.getSharedPreferences("cms_popup", Context.MODE_PRIVATE)

    /** Stores the server's popup metas newer than the stored revision. */
    fun updatePopupMetas() {
        val revision = prefs.getLong("revision", 0)
        // For example, with stored revision 3 and server keys 2, 4 and 7, the metas under 4 and 7
        // are added and the stored revision becomes 7.
        val newer = AppFeatureServer.connect().popupMetas.filterKeys { it > revision }
        if (newer.isEmpty()) return
        prefs.edit {
            putStringSet("metas", prefs.getStringSet("metas", emptySet())!! + newer.values)
            putLong("revision", newer.keys.max())
        }
    }

    companion object : ComponentFactory<CmsPopupMetaRepository>() {
        override fun create(context: Context) = CmsPopupMetaRepository(context)
    }
}
