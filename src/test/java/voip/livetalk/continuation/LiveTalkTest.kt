package voip.livetalk.continuation

import component.Components
import ip8.q_2
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineStart.UNDISPATCHED
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.apache.thrift.TException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import talkserver.LiveTalkServer
import talkserver.LiveTalkServer.Joined
import talkserver.TalkServer

@RunWith(RobolectricTestRunner::class)
class LiveTalkTest {
    private val server = LiveTalkServer.get()
    private val chat = LiveTalkServer.Chat("h", "s1", "Talk").also { server.chats["c"] = it; it.members += "m" }
    private val client = Components.get(RuntimeEnvironment.getApplication(), VoIPLiveTalkRemoteClientImpl.KEY)

    // `name` called by `mid` (by reflection: Kotlin calls the Serializable ones with an Object descriptor); the
    // stand-in answers after the caller has suspended, so the result comes boxed through the continuation
    @Suppress("UNCHECKED_CAST")
    private fun <T> call(mid: String, name: String, vararg args: Any?, io: Boolean = false): T {
        TalkServer.get().mid = mid
        val method = client.javaClass.methods.first { it.name == name }
        val r = runBlocking(if (io) Dispatchers.IO else EmptyCoroutineContext) {
            synchronized(server) { async(start = UNDISPATCHED) { suspendCoroutineUninterceptedOrReturn<Any?> { method.invoke(client, *args, it) } } }.await()
        }
        return (if (io) r else (r as q_2<*>).value) as T
    }

    private fun join(mid: String, asSpeaker: Boolean = false) = call<Joined>(mid, "joinLiveTalk", "c", asSpeaker, 0L)

    private fun failed(r: Any?) = (r as q_2.a_2).exception is TException

    @Test
    fun rolesFollowTheCalls() {
        join("u", true)
        assertEquals(listOf(setOf("u"), setOf("u")), listOf(chat.listeners, chat.requests))
        assertEquals(true, call("h", "inviteToSpeak", "c", "u"))
        assertEquals(setOf("h", "u"), chat.speakers)
        call<Any>("h", "inviteToListen", "c", "u")
        join("u", true)
        call<Any>("h", "rejectToSpeak", "c", "u")
        join("u", true)
        call<Any>("u", "cancelToSpeak", "c")
        join("m", true)
        call<Any>("h", "rejectSpeakers", "c", listOf("m"))
        call<Any>("h", "inviteToChangeRole", "c", "m", "SPEAKER")
        assertEquals(listOf(setOf("h"), setOf("u", "m"), setOf<String>()), listOf(chat.speakers, chat.listeners, chat.requests))
        assertEquals(mapOf("m" to "SPEAKER"), chat.invitations)
        call<Any>("h", "kickOut", "c", "u")
        assertEquals(setOf("m"), chat.listeners)
    }

    @Test
    fun eventsAfterARevision() {
        val joined = join("u")
        call<Any>("h", "inviteToSpeak", "c", "u")
        val events = call<LiveTalkServer.Events>("u", "fetchLiveTalkEvents", "c", joined.sessionId, joined.revision)
        assertEquals(listOf(2L, 2L), events.events.map { it.revision } + events.revision)
    }

    @Test
    fun ticketsShowSpeakersOfTheirChatOnly() {
        server.chats["d"] = LiveTalkServer.Chat("x", "s2", "Other")
        val url = call<String>("m", "getLiveTalkInvitationUrl", "c")
        val ticket = call<String>("u", "getLiveTalkInvitationTicket", "c", join("u").sessionId)
        for (t in listOf(url.removePrefix(server.invitationUrlBase), ticket)) {
            assertEquals(listOf("h"), call("n", "getLiveTalkSpeakersForNonMember", "c", t))
            assertTrue(failed(call("n", "getLiveTalkSpeakersForNonMember", "d", t)))
        }
    }

    @Test
    fun kickOutNonMembersKeepsMembers() {
        join("m"); join("u")
        call<Any>("h", "kicOutNonMembers", "c")
        assertEquals(setOf("h", "m"), chat.speakers + chat.listeners)
    }

    @Test
    fun removedSubscriptionGetsNoEvents() {
        val joined = join("u")
        call<Any>("u", "removeLiveTalkSubscription", "c")
        assertTrue(failed(call("u", "fetchLiveTalkEvents", "c", joined.sessionId, 0L)))
    }

    @Test
    fun squareInfoOfTheChat() {
        assertEquals(LiveTalkServer.SquareInfo("s1", "Talk", 2), call("u", "getSquareInfoByChatMid", "c"))
    }

    @Test
    fun nonHostIsRefused() {
        join("u", true)
        assertTrue(failed(call("u", "kickOut", "c", "h")))
        assertTrue(failed(call("u", "inviteToSpeak", "c", "u")))
        assertEquals(listOf(setOf("h"), setOf("u")), listOf(chat.speakers, chat.requests))
    }

    @Test
    fun directCallGivesTheResumedResult() {
        assertEquals(call<Any>("u", "getSquareInfoByChatMid", "c"), call("u", "getSquareInfoByChatMid", "c", io = true))
    }
}
