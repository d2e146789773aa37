/*
 * Drives VoIPLiveTalkRemoteClientImpl against LiveTalkServer's chat "c", whose only member is "m".
 * Each call sets TalkServer's mid as the caller, invokes the client's suspend method by name
 * through reflection, and unwraps the Outcome it answers. The single test runs speak requests,
 * responses and kicks, then compares the event log the server kept.
 */
package voip.livetalk.continuation

import component.Components
import core.Outcome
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
    /**
     * Registers the chat under key "c" and adds "m" as its only member.
     */
    private val chat = LiveTalkServer.Chat("h", "s1", "Talk").also { server.chats["c"] = it; it.members += "m" }
    private val client = Components.get(RuntimeEnvironment.getApplication(), VoIPLiveTalkRemoteClientImpl.KEY)

    // `name` called by `mid` (by reflection: Kotlin calls the Serializable ones with an Object descriptor); the
    // stand-in answers after the caller has suspended, so the result comes boxed through the continuation
    @Suppress("UNCHECKED_CAST")
    private fun <T> call(mid: String, name: String, vararg args: Any?, io: Boolean = false): T {
        TalkServer.get().mid = mid
        // Takes the first public method with this name, so an overload declared earlier would be
        // picked instead.
        val method = client.javaClass.methods.first { it.name == name }
        val result = runBlocking(if (io) Dispatchers.IO else EmptyCoroutineContext) {
            // On the JVM a suspend function takes its continuation as a last extra argument.
            // UNDISPATCHED starts the block at once, inside the lock on server. If the method
            // answers directly, its value returns; otherwise the coroutine resumes when the
            // continuation is called.
            synchronized(server) { async(start = UNDISPATCHED) { suspendCoroutineUninterceptedOrReturn<Any?> { method.invoke(client, *args, it) } } }.await()
        }
        // Results obtained on IO are returned as they are. Other results are Outcome values and
        // are unwrapped to their value.
        return (if (io) result else (result as Outcome<*>).value) as T
    }

    private fun join(mid: String, asSpeaker: Boolean = false) = call<Joined>(mid, "joinLiveTalk", "c", asSpeaker, 0L)

    private fun failed(result: Any?) = (result as Outcome.Failure).exception is TException

    @Test
    fun theCallsReachTheServerAndAnswerThroughTheirContinuations() {
        val session = join("m").sessionId
        join("u", true)
        call<Any>("u", "cancelToSpeak", "c")
        join("u", true)
        call<Any>("h", "rejectSpeakers", "c", listOf("u"))
        join("u", true)
        assertEquals(true, call("h", "inviteToSpeak", "c", "u"))
        call<Any>("h", "inviteToListen", "c", "u")
        join("u", true)
        call<Any>("h", "rejectToSpeak", "c", "u")
        call<Any>("h", "inviteToChangeRole", "c", "u", "SPEAKER")
        call<Any>("h", "kicOutNonMembers", "c")
        val events = call<LiveTalkServer.Events>("m", "fetchLiveTalkEvents", "c", session, 1L)
        // From the first join("u", true) on, the expected string has one word per call, in call
        // order. Each speaker join is a "request", a role invite is "invite" followed by its role,
        // and kicOutNonMembers is "kick".
        assertEquals("request cancel request reject request speak listen request reject invite SPEAKER kick", events.events.joinToString(" ") { it.type })
        val ticket = call<String>("m", "getLiveTalkInvitationTicket", "c", session)
        // The ticket lets "n", who is not a member, read the speaker list.
        assertEquals(listOf("h"), call("n", "getLiveTalkSpeakersForNonMember", "c", ticket))
        assertTrue(call<String>("m", "getLiveTalkInvitationUrl", "c").startsWith(server.invitationUrlBase))
        // on IO the call answers at once, without suspending
        assertEquals(LiveTalkServer.SquareInfo("s1", "Talk", 2), call("m", "getSquareInfoByChatMid", "c", io = true))
        call<Any>("m", "removeLiveTalkSubscription", "c")
        // After the subscription is removed, fetching events fails with a TException.
        assertTrue(failed(call("m", "fetchLiveTalkEvents", "c", session, 0L)))
        call<Any>("h", "kickOut", "c", "m")
        // "u" was never a member and was dropped by kicOutNonMembers, and "m" was kicked just
        // above.
        assertEquals(setOf("u", "m"), chat.kicked)
    }
}
