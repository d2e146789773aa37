/*
 * Fetches smart-channel entries from the app-feature server and stores the names of those
 * containing now.
 */
package smartchannel

import android.content.Context
import androidx.core.content.edit
import appfeature.AppFeatureServer

object SmartChannelUpdater {
    /** Stores the smart-channel contents valid at [now]. */
    fun update(context: Context, now: Long) {
        val contents = AppFeatureServer.connect().smartChannel.filter { now in it }.map { it.name }
        // Overwrites "contents"; no valid entries store an empty set.
        context.getSharedPreferences("smart_channel", Context.MODE_PRIVATE).edit { putStringSet("contents", contents.toSet()) }
    }
}
