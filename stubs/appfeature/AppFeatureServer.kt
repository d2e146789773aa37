// Stand-in for the app-feature server (which can't be had): the per-feature tables behind the
// universal-event jobs' services, and the universal-event source, which relays what is published
// (by a test, or by this server when its state changes) in order and keeps each job's outcome.
package appfeature

import android.content.Context
import androidx.core.content.edit
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import protocol.UniversalEventItem
import serversettings.ServerSettings
import standin.RunScoped
import universalevent.UniversalEventKey
import java.io.IOException
import java.util.Collections

class AppFeatureServer {
    /** A named entry valid from [from] (inclusive) until [to] (exclusive), in ms. */
    data class Window(val name: String, val from: Long, val to: Long) {
        operator fun contains(time: Long) = time in from until to
    }

    /** false: every call fails. */
    @Volatile var online = true
    val popupMetas = mutableMapOf<Long, String>() // revision -> meta
    val fonts = mutableMapOf<String, List<String>>() // font id -> its font files
    val gcs = mutableMapOf<String, Pair<Long, String>>() // key -> (revision, value)
    val effects = mutableListOf<Window>()
    var homeUnread = 0
    var safetyCheckFinished = false
    val smartChannel = mutableListOf<Window>()
    val rewards = mutableListOf<Window>()
    val guideStories = mutableListOf<String>()
    val timelineItems = mutableListOf<Long>()
    val followed = mutableSetOf<String>()
    val lives = mutableMapOf<String, String>() // mid of an on-air live's owner -> its region
    val unseenStories = mutableSetOf<String>() // mids
    val settings = mutableMapOf<String, ServerSettings>() // region -> settings
    val walletItems = mutableMapOf<String, Int>() // mid -> count

    private val channel = Channel<UniversalEventKey>(Channel.UNLIMITED)
    val events = channel.receiveAsFlow()
    val results: MutableList<Pair<UniversalEventKey, Boolean>> = Collections.synchronizedList(mutableListOf())

    fun publish(key: UniversalEventKey) {
        channel.trySend(key)
    }

    fun acknowledge(key: UniversalEventKey, done: Boolean) {
        results += key to done
    }

    /** Deletes a timeline item: the push marks it on the device, then the event follows. */
    fun deleteTimelineItem(context: Context, id: Long) {
        timelineItems -= id
        context.getSharedPreferences("timeline", Context.MODE_PRIVATE).edit { putBoolean("deleted_item", true) }
        publish(UniversalEventKey.Item("TIMELINE_ITEM_DELETED", UniversalEventItem.TIMELINE_ITEM_DELETED))
    }

    companion object {
        @JvmStatic
        fun get(): AppFeatureServer = RunScoped.get(AppFeatureServer::class.java) { AppFeatureServer() }

        /** The server as a call reaches it: fails when offline. */
        fun connect(): AppFeatureServer = get().also { if (!it.online) throw IOException("app-feature server unreachable") }
    }
}
