/*
 * Stores, under the viewer type's name in the "live" preferences, the keys of the server's live
 * map that also appear in its followed collection. It shares that file with LiveStateRepository,
 * whose keys differ.
 */
package livestate

import android.content.Context
import androidx.core.content.edit
import appfeature.AppFeatureServer
import component.ComponentFactory
import liveaudience.LiveViewerType

class LiveStateHandler(context: Context) {
    private val prefs = context.getSharedPreferences("live", Context.MODE_PRIVATE)

    /** Stores the on-air lives of the accounts the user follows. */
    fun update(type: LiveViewerType) {
        // One connection serves both the live map and the followed collection.
        val server = AppFeatureServer.connect()
        prefs.edit { putStringSet(type.name, server.lives.keys.filter { it in server.followed }.toSet()) }
    }

    companion object : ComponentFactory<LiveStateHandler>() {
        override fun create(context: Context) = LiveStateHandler(context)
    }
}
