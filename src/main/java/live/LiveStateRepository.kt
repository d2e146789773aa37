/*
 * Caches, under the source's name in the "live" preferences, the keys of the server's live map
 * whose value equals the user's region code.
 */
package live

import android.content.Context
import androidx.core.content.edit
import appfeature.AppFeatureServer
import component.ComponentFactory
import component.Components
import livesource.Source
import profileservice.ProfileService

class LiveStateRepository(context: Context) {
    private val prefs = context.getSharedPreferences("live", Context.MODE_PRIVATE)
    /**
     * Read once, when the repository is built; later profile changes don't reach this instance.
     */
    private val region = Components.get(context, ProfileService.KEY).profile.regionCode

    /** Stores the on-air lives of the user's region. */
    fun load(source: Source) =
        prefs.edit { putStringSet(source.name, AppFeatureServer.connect().lives.filterValues { it == region }.keys) }

    companion object {
        val DEFAULT = object : ComponentFactory<LiveStateRepository>() {
            override fun create(context: Context) = LiveStateRepository(context)
        }
    }
}
