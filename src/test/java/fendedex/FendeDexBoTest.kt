/*
 * Tests FendeDexBo's announcement handling against AnnouncementServer's per-chat lists. It covers
 * fetching, the latest seq, read status, truncation, removal, deletion, and what
 * AnnouncementSupplier answers for each kind. Before each test, publish fills four chats with
 * announcements numbered from 1. fetched reads through the bo, and seqs reads its latest stored
 * list.
 */
package fendedex

import android.webkit.WebView
import com.linecorp.line.ladsdk.ui.inventory.timeline.video.LadVideoLinkActivity
import component.Components
import fendedex.Announcement.PostPermission.*
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.apache.thrift.TException
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import talkserver.TalkServer

@RunWith(RobolectricTestRunner::class)
class FendeDexBoTest {
    private val bo = Components.get(RuntimeEnvironment.getApplication(), FendeDexBo.KEY)
    /**
     * This is a getter, so it reads the current chats map on every use.
     */
    private val server get() = AnnouncementServer.get().chats

    /**
     * Each chat gets seqs 1..count in ascending order: c1 gets 7, c2 gets 2, c5 gets 5 and c4 gets
     * 4. The last Announcement argument is the value that supplierKinds maps to a post permission.
     */
    @Before
    fun publish() = mapOf("c1" to 7, "c2" to 2, "c5" to 5, "c4" to 4).forEach { (chat, count) ->
        server[chat] = (1..count).map { Announcement(chat, it.toLong(), 0, 0) }.toMutableList()
    }

    private fun fetched(chat: String) = runBlocking { bo.getAnnouncements(chat) as ArrayList<Announcement> }
    private fun seqs(chat: String) = runBlocking { (bo.getLatestAnnouncementList(chat) as List<Announcement>).map { it.seq } }

    @Test
    fun announcementsComeFromTheServerOnceThenFromTheStore() {
        // The first fetch comes back newest first: 7 down to 1.
        assertEquals((7L downTo 1).toList(), fetched("c1").map { it.seq })
        TalkServer.get().online = false
        // The server is now offline, yet all 7 are still returned, so the second fetch is served
        // from what the first one stored.
        assertEquals(7, fetched("c1").size)
    }

    @Test
    fun newestSeqAndStatusThenRead() = runBlocking {
        // The latest seq is 0 until a fetch has stored something.
        assertEquals(0L, bo.getLatestAnnouncementSeq("c1"))
        val list = fetched("c1")
        assertEquals(7L, bo.getLatestAnnouncementSeq("c1"))
        assertEquals(0, bo.getAnnouncementViewStatus("c1"))
        bo.updateStatusToAlreadyRead(list)
        // After marking the list read, every one of the 7 statuses is expected to be 1, and the
        // chat's view status follows.
        assertEquals(List(7) { 1 }, fetched("c1").map { it.status })
        assertEquals(1, bo.getAnnouncementViewStatus("c1"))
    }

    @Test
    fun truncationKeepsTheFourNewest() = runBlocking {
        // Truncation keeps the four newest. c1 (7) becomes 7..4, c5 (5) becomes 5..2, and c4
        // already holds exactly four.
        listOf("c1", "c5", "c4").forEach { fetched(it); bo.truncateOldAnnouncement(it) }
        assertEquals(listOf(7L, 6, 5, 4), seqs("c1"))
        assertEquals(listOf(5L, 4, 3, 2), seqs("c5"))
        // For a chat already at four, truncation returns null and changes nothing.
        assertNull(bo.truncateOldAnnouncement("c4"))
        assertEquals(listOf(4L, 3, 2, 1), seqs("c4"))
    }

    @Test
    fun removalGoesToTheServerThenTheStore() = runBlocking {
        fetched("c1")
        // A null result means the removal went through: seq 7 leaves the server and the store.
        assertNull(bo.removeAnnouncement("c1", 7))
        // The server list is ascending, so index 0 is seq 1. Dropping it makes the next removal of
        // seq 1 fail on the server.
        server["c1"]!!.removeAt(0)
        assertTrue(bo.removeAnnouncement("c1", 1) is TException)
        assertEquals(listOf(2L, 3, 4, 5, 6), server["c1"]!!.map { it.seq })
        // The failed removal leaves seq 1 in the store, so only 7 is gone: 6 down to 1.
        assertEquals((6L downTo 1).toList(), seqs("c1"))
    }

    @Test
    fun deletionsTouchOnlyTheirChat() = runBlocking {
        fetched("c1"); fetched("c2")
        bo.deleteAnAnnouncement("c1", 7)
        assertEquals((6L downTo 1).toList(), seqs("c1"))
        bo.deleteAllAnnouncementIn("c1")
        assertEquals(listOf<Long>(), seqs("c1"))
        // Deleting within c1 leaves c2's stored 2 and 1 untouched.
        assertEquals(listOf(2L, 1), seqs("c2"))
    }

    @Test
    fun supplierKinds() {
        // Values 0, 1 and 2 give the three permissions, and an unlisted value such as 9 gives
        // UNKNOWN.
        mapOf(0 to ANYONE_IN_CHAT, 1 to CREATOR_ONLY, 2 to NO_ONE, 9 to UNKNOWN).forEach { (value, permission) ->
            assertEquals(permission, AnnouncementSupplier(Announcement("c1", 1, 0, value), 0).invoke())
        }
        val state = MutableStateFlow(false)
        // Given a MutableStateFlow and kind 1, invoking the supplier sets the flow to true.
        AnnouncementSupplier(state, 1).invoke()
        assertTrue(state.value)
        val activity = Robolectric.buildActivity(LadVideoLinkActivity::class.java).setup().get()
        // Given an activity and kind 2, invoking the supplier returns a WebView.
        assertTrue(AnnouncementSupplier(activity, 2).invoke() is WebView)
    }
}
