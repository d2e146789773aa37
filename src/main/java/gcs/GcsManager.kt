/*
 * Pulls entries from AppFeatureServer.connect().gcs, each a number compared as a revision plus a
 * string value. It writes them to the "gcs" preferences with the highest revision seen, which sets
 * the lower bound for the next Specific refresh.
 */
package gcs

import android.content.Context
import androidx.core.content.edit
import appfeature.AppFeatureServer
import component.ComponentFactory
import gcsrefresh.GcsRefreshTarget

/** The stored config: All replaces it with the server's; Specific adds the entries changed since the last refresh. */
class GcsManager(context: Context) {
    private val prefs = context.getSharedPreferences("gcs", Context.MODE_PRIVATE)

    fun refresh(target: GcsRefreshTarget) {
        val entries = AppFeatureServer.connect().gcs
        val all = target == GcsRefreshTarget.All
        val since = if (all) -1 else prefs.getLong("revision", -1)
        prefs.edit {
            // Editor.clear is applied before the puts on commit, so keys the server no longer
            // returns, including the old revision, are dropped.
            if (all) clear()
            entries.filterValues { it.first > since }.forEach { (key, entry) -> putString(key, entry.second) }
            // For example, with a stored revision of 5 and entries at 3 and 7, only the entry at 7
            // is written and the revision becomes 7. With no entries the revision stays 5.
            putLong("revision", maxOf(since, entries.values.maxOfOrNull { it.first } ?: -1))
        }
    }

    companion object : ComponentFactory<GcsManager>() {
        override fun create(context: Context) = GcsManager(context)
    }
}
