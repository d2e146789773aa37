/*
 * Tests VoIPToneModuleImpl against ToneServer and the talk service. track seeds the server with a
 * track and an optional licence. call runs one suspend method of the module taken from the app's
 * service locator. Results wrapped in Outcome are unwrapped, so assertions compare plain values,
 * null or a failure. The server's requests counter shows which inputs stop before any request
 * reaches it.
 */
package app.voip.tone

import android.content.Context
import component.ServiceLocator
import core.Outcome
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import talkmodel.RingTone
import talkmodel.RingbackTone
import talkserver.TalkServer
import talkservice.TalkServiceProvider
import toneserver.ToneServer
import voiptone.TalkServerTone
import voiptone.ToneAvailability
import voiptone.ToneExpiry

@RunWith(RobolectricTestRunner::class)
class VoIPToneModuleImplTest {
    private val server get() = ToneServer.get()
    private val talk get() = TalkServiceProvider.get()

    // Points the base URL setting at the loopback stand-in, takes the module from the app and runs one suspend call.
    private fun call(block: suspend VoIPToneModuleImpl.() -> Any?): Any? {
        val app = RuntimeEnvironment.getApplication()
        // The URL is written again before the module is fetched on every call.
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("tone_api_base_url", ToneServer.start()).commit()
        val module = ServiceLocator.get(app, VoIPToneModuleImpl.KEY)
        val result = runBlocking { module.block() }
        // Results that are not an Outcome, such as null, come back unchanged.
        return if (result is Outcome<*>) result.value else result
    }

    /**
     * Reads the exception message of a failed outcome.
     */
    private fun failure(result: Any?) = (result as Outcome.Failure).exception.message

    private fun track(id: String, verified: Boolean, landingUrl: String, expiresIn: Long?) {
        server.tracks[id] = ToneServer.Track("ring", verified, landingUrl)
        // The expiry is now plus expiresIn ms, so 60_000 lies a minute ahead and -1 is already
        // past. Null leaves the track without a licence for the current mid.
        if (expiresIn != null) server.licences.getOrPut(TalkServer.get().mid) { HashMap() }[id] = System.currentTimeMillis() + expiresIn
    }

    @Test
    fun checkToneAvailable() {
        track("t1", true, "https://l/t1", 60_000)
        // A valid licence gives availability with an empty reason and URL. An expired one gives
        // "EXPIRED" and the landing URL.
        assertEquals(ToneAvailability(true, "", ""), call { checkToneAvailable("ring", "t1") })
        track("t1", true, "https://l/t1", -1)
        assertEquals(ToneAvailability(false, "EXPIRED", "https://l/t1"), call { checkToneAvailable("ring", "t1") })
    }

    @Test
    fun checkToneExpired() {
        track("t1", true, "https://l/t1", null)
        track("t2", true, "", null)
        // Without a licence the tone counts as expired, and an empty landing URL comes back as
        // null.
        assertEquals(ToneExpiry(true, "https://l/t1"), call { checkToneExpired("ring", "t1") })
        assertEquals(ToneExpiry(true, null), call { checkToneExpired("ring", "t2") })
    }

    @Test
    fun filterVerifiedTracks() {
        listOf("t1" to true, "t2" to false, "t3" to true).forEach { track(it.first, it.second, "", null) }
        // Of the three ids, only the verified tracks are kept.
        assertEquals(setOf("t1", "t3"), call { filterVerifiedTracks(linkedSetOf("t1", "t2", "t3")) })
    }

    @Test
    fun emptyIdsAndBadBodiesGiveNull() {
        track("t1", true, "", 60_000)
        // An empty id and an empty set each return null without a request. A truncated body also
        // gives null.
        assertNull(call { checkToneAvailable("ring", "") })
        assertNull(call { filterVerifiedTracks(emptySet()) })
        assertEquals(0, server.requests)
        server.truncated = true
        assertNull(call { checkToneAvailable("ring", "t1") })
        assertNull(call { checkToneExpired("ring", "t1") })
    }

    @Test
    fun noMidSkipsTheRequest() {
        track("t1", true, "", 60_000)
        // With no mid, the module returns null and sends nothing.
        TalkServer.get().mid = null
        assertNull(call { checkToneAvailable("ring", "t1") })
        assertEquals(0, server.requests)
    }

    @Test
    fun ringToneSetGetAndClear() {
        talk.setRingTone(RingTone("r1", "t1", "Song", "Band"))
        assertEquals(TalkServerTone("r1", "t1", "Song", "Band"), call { getRingToneOnTalkServer() })
        // Clearing with an id other than the one set fails. Clearing with the matching id
        // succeeds, and a later get fails with "tone is null".
        assertTrue(call { requestClearTalkServerRingTone("r2") } is Outcome.Failure)
        assertEquals(Unit, call { requestClearTalkServerRingTone("r1") })
        assertEquals("tone is null", failure(call { getRingToneOnTalkServer() }))
    }

    @Test
    fun ringbackToneSetGetAndClear() {
        talk.setRingbackTone(RingbackTone("b1", "t2", "Tune", "Duo"))
        assertEquals(TalkServerTone("b1", "t2", "Tune", "Duo"), call { getRingbackToneOnTalkServer() })
        // Ringback clearing takes no id and then leaves the get failing the same way.
        assertEquals(Unit, call { requestClearTalkServerRingbackTone() })
        assertEquals("tone is null", failure(call { getRingbackToneOnTalkServer() }))
    }
}
