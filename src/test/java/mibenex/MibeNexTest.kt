/*
 * Tests MibeNexBo and BotUseAgreementActivity against the RemoteServices client and TalkServer. At
 * start, the bo stores the EEA country group in the general_kv preferences and loads the pending
 * agreements. The activity, opened with a botuseagreement link, records the agreement, may add a
 * bot as a friend, and closes with a result or shows an error dialog. Setting TalkServer offline
 * makes the updates answer false.
 */
package mibenex

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import component.Components
import jp.quatenex.line.androic.R
import jp.quatenex.line.androic.await
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import remote.RemoteServices
import remotetypes.CountryGroup.EUROPEAN_ECONOMIC_AREA
import talkserver.TalkServer

@RunWith(RobolectricTestRunner::class)
class MibeNexTest {
    private val app = RuntimeEnvironment.getApplication()
    private val bo = Components.get(app, MibeNexBo.KEY)
    private val remote get() = RemoteServices.getClient()
    private val server get() = TalkServer.get()
    /**
     * Holds the comma-joined country list, or null until start has stored it.
     */
    private val eea get() = app.getSharedPreferences("general_kv", Context.MODE_PRIVATE).getString("EEA_COUNTRY_LIST", null)

    /**
     * Start-up work runs in the background, so tests wait until both the EEA list and the pending
     * agreements are set.
     */
    private fun awaitStart() = await { eea != null && bo.pendingAgreements != null }

    private fun open(link: String) =
        Robolectric.buildActivity(BotUseAgreementActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()

    @Test
    fun startStoresTheEeaCountries() {
        awaitStart()
        // The stored value is the server's group, joined with commas in its own order.
        assertEquals(remote.countryGroups[EUROPEAN_ECONOMIC_AREA]!!.joinToString(","), eea)
    }

    @Test
    fun pendingAgreementsAreFetchedAndStored() = runBlocking {
        awaitStart()
        remote.pendingAgreements[server.mid] = mutableListOf("TERMS")
        // TERMS is added only after start, so true here means the call fetched again and stored
        // the new list.
        assertEquals(true, bo.asyncPendingAgreements())
        assertEquals(listOf("TERMS"), bo.pendingAgreements)
    }

    @Test
    fun offlineUpdatesAnswerFalseAndKeepWhatIsStored() = runBlocking {
        awaitStart()
        remote.countryGroups[EUROPEAN_ECONOMIC_AREA]!!.remove("NO")
        remote.pendingAgreements[server.mid] = mutableListOf("TERMS")
        server.online = false
        assertEquals(false, bo.maybeUpdateEeaCountries())
        assertEquals(false, bo.asyncPendingAgreements())
        // "NO" was removed on the server but is still the stored list's last entry, so the offline
        // update wrote nothing.
        assertTrue(eea!!.endsWith(",NO"))
        // The list stays empty rather than holding TERMS, because the offline fetch stored nothing
        // new.
        assertEquals(listOf<String>(), bo.pendingAgreements)
    }

    @Test
    fun customTabAgreementAndAdOptInAreRecorded() {
        val activity = open("line://botuseagreement?agreed=true")
        // Without a botMid the activity only records the agreement and finishes.
        await { activity.isFinishing }
        assertEquals(true, remote.botUseAgreements[server.mid])
        runBlocking { bo.optInMidAdTrackingSetting() }
        assertTrue(server.mid in remote.adTrackingOptIns)
    }

    @Test
    fun beaconBotIsAddedAfterTheAgreement() {
        // Registering ubot as an account lets the link's friend add succeed, which gives RESULT_OK
        // and the friend set {ubot}.
        remote.accounts.add("ubot")
        val activity = open("line://botuseagreement?agreed=true&botMid=ubot")
        await { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(setOf("ubot"), remote.friends[server.mid])
    }

    @Test
    fun offlineAgreementClosesCancelled() {
        remote.accounts.add("ubot")
        server.online = false
        val activity = open("line://botuseagreement?agreed=true&botMid=ubot")
        await { activity.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        // Offline, the activity closes cancelled and no agreement is recorded for the mid.
        assertNull(remote.botUseAgreements[server.mid])
    }

    @Test
    fun aFailedFriendAddShowsItsReasonsMessage() {
        remote.accounts.add("ubot")
        // A friend limit of 0 makes the add fail. The test waits for an alert whose message is the
        // friend-count-limit string, and the activity stays open.
        remote.friendLimit = 0
        val activity = open("line://botuseagreement?agreed=true&botMid=ubot")
        await { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message } == app.getString(R.string.error_friend_count_limitation) }
        assertFalse(activity.isFinishing)
        assertEquals(setOf<String>(), remote.friends[server.mid])
    }
}
