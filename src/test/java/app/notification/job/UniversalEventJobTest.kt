/*
 * Tests the jobs that react to universal event keys. Each test publishes a key on the app feature
 * server, then checks the Boolean the job reports and what it leaves in shared preferences,
 * service-locator components, notifications or broadcasts. Every test goes through send, which
 * wraps await: await notes how many results the server has logged, publishes, then polls until a
 * new result appears. AppFeatureServer.get() returns one server object, and tests change its maps,
 * lists and online flag before sending to steer each job's branch.
 */
package app.notification.job

import analytics.AnalyticsEvent
import analyticssink.AnalyticsSink
import android.app.NotificationManager
import android.content.Context
import appfeature.AppFeatureServer
import appfeature.AppFeatureServer.Window
import com.linecorp.square.v2.bo.SquareBOsFactory
import com.linecorp.wallet.WalletBadgeStore
import commerce.CommerceTabRepository
import component.ServiceLocator
import contact.Contact
import contact.ContactStore
import guidestory.TimelineHub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import protocol.NotificationTarget
import serversettings.ServerSettings
import serversettings.WalletSettings
import squarepreference.SquarePreferenceKey.EntryGreenDot
import talkserver.TalkServer
import universalevent.UniversalEventKey

@RunWith(RobolectricTestRunner::class)
class UniversalEventJobTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val server get() = AppFeatureServer.get()
    /**
     * Built with bounds 0 and Long.MAX_VALUE, while past stops at 1. Tests that add both windows
     * expect only the "on" label to be stored.
     */
    private val always = Window("on", 0, Long.MAX_VALUE)
    private val past = Window("off", 0, 1)
    private fun prefs(name: String) = app.getSharedPreferences(name, Context.MODE_PRIVATE)

    /** Does [publish], then waits for the dispatcher (started by the app) to report the job's result. */
    private fun await(publish: () -> Unit): Boolean {
        // The result count is taken before publishing, so results logged by earlier sends are
        // never read as this one. The reply is then read from exactly this index.
        val reported = server.results.size
        publish()
        val end = System.currentTimeMillis() + 10_000
        // Polls every 2 ms. Once the 10 s deadline passes, check throws IllegalStateException, so
        // a job that never reports fails the test instead of hanging it.
        while (server.results.size == reported) check(System.currentTimeMillis() < end).also { Thread.sleep(2) }
        // Each logged result is a pair whose second component is the job's success flag.
        return server.results[reported].second
    }

    private fun send(key: UniversalEventKey) = await { server.publish(key) }

    @Test
    fun unknownKeyRunsNothing() {
        // A target key with no matching job is reported as false, and the smart channel
        // preferences stay untouched.
        assertFalse(send(UniversalEventKey.Target("SMARTCH", NotificationTarget.SMARTCH)))
        assertTrue(prefs("smart_channel").all.isEmpty())
    }

    @Test
    fun aiCharacterEntry() {
        assertTrue(send(AiCharacterEntryJob.KEY))
        assertTrue(prefs("ai_character").getBoolean("entry", false))
    }

    @Test
    fun cmsPopupMetasNewerThanStored() {
        // The popupMetas keys act as versions here. The meta at 2 is stored first. The later meta
        // at 1 is older, so the second send still succeeds but only "sale" stays stored.
        server.popupMetas[2] = "sale"
        assertTrue(send(CmsPopupMetasUpdatedUniversalEventNotificationJob.key))
        server.popupMetas[1] = "old"
        assertTrue(send(CmsPopupMetasUpdatedUniversalEventNotificationJob.key))
        assertEquals(setOf("sale"), prefs("cms_popup").getStringSet("metas", null))
    }

    @Test
    fun commerceTabFlag() {
        assertTrue(send(CommerceTwTabUniversalEventNotificationJob.key))
        assertTrue(ServiceLocator.get(app, CommerceTabRepository).tabUpdated.value)
    }

    @Test
    fun fontMetasDefaultFontOrSync() {
        val key = FontMetasUpdatedUniversalEventNotificationJob.key
        // With no font id stored, the job succeeds and writes -1 as the revision. Once id f1 is
        // stored, it fails until the server lists files for f1, and it fails again when offline.
        assertTrue(send(key))
        assertEquals(-1L, prefs("font").getLong("revision", 0))
        prefs("font").edit().putString("id", "f1").commit()
        assertFalse(send(key))
        server.fonts["f1"] = listOf("f1.ttf")
        assertTrue(send(key))
        server.online = false
        assertFalse(send(key))
    }

    @Test
    fun gcsAllReplacesSpecificAddsAndFailuresAreFalse() {
        val gcs = prefs("gcs")
        server.gcs["a"] = 1L to "x"
        assertTrue(send(GcsRefreshAllJob.KEY))
        server.gcs.remove("a")
        server.gcs["b"] = 2L to "y"
        // The specific refresh adds b without dropping a. The next full refresh replaces the whole
        // set, so a disappears. An offline full refresh reports false, and after coming back
        // online the specific refresh succeeds again.
        assertTrue(send(GcsSpecificRefreshJob.KEY))
        assertTrue(gcs.contains("a") && gcs.contains("b"))
        assertTrue(send(GcsRefreshAllJob.KEY))
        assertFalse(gcs.contains("a"))
        server.online = false
        assertFalse(send(GcsRefreshAllJob.KEY))
        server.online = true
        assertTrue(send(GcsSpecificRefreshJob.KEY))
    }

    @Test
    fun homeEffect() {
        // With one window already over and one covering all times, only the "on" label becomes the
        // stored effect.
        server.effects += listOf(past, always)
        assertTrue(send(HomeEventEffectJob.KEY))
        assertEquals("on", prefs("home_effect").getString("effect", null))
    }

    @Test
    fun homeNotificationItems() {
        // Two unread items must set four things: the badge flag, the unread set, a single
        // CustomView event whose "unread" parameter is "true", and the synced flag.
        server.homeUnread = 2
        assertTrue(send(HomeNotificationItemJob.KEY))
        assertTrue(prefs("notification_badge").getBoolean("UNREAD_NOTIFICATIONS", false))
        assertEquals(setOf("UNREAD_NOTIFICATION"), prefs("notification").getStringSet("unread", null))
        assertEquals("true", (AnalyticsSink.get().events.single() as AnalyticsEvent.CustomView).customParams["unread"])
        assertTrue(prefs("home_state").getBoolean("synced", false))
    }

    @Test
    fun safetyCheckRetriesUntilTheLimit() {
        val key = HomeSafetyCheckJob.KEY
        val state = prefs("safety_check")
        // Each failed attempt raises uen_job_retry_count, so two sends leave it at 2. Starting
        // from 98, one more send fails, and the following one reports true and resets the count to
        // 0.
        assertFalse(send(key))
        assertFalse(send(key))
        assertEquals(2, state.getInt("uen_job_retry_count", 0))
        state.edit().putInt("uen_job_retry_count", 98).commit()
        assertFalse(send(key))
        assertTrue(send(key))
        assertEquals(0, state.getInt("uen_job_retry_count", -1))
        // With the start time set to 1 ms, the job reports true even though only 5 retries are
        // counted. Once the server marks the check finished, it also reports true.
        state.edit().putInt("uen_job_retry_count", 5).putLong("uen_job_start_time_in_ms", 1).commit()
        assertTrue(send(key))
        server.safetyCheckFinished = true
        assertTrue(send(key))
    }

    @Test
    fun smartChannelBothKeys() {
        server.smartChannel += listOf(past, always)
        for (key in listOf(SmartChEventNotificationJob.key, SmartChUpdatedEventNotificationJob.key)) {
            // Cleared before each key so the second key cannot pass on contents left by the first.
            prefs("smart_channel").edit().clear().commit()
            assertTrue(send(key))
            assertEquals(setOf("on"), prefs("smart_channel").getStringSet("contents", null))
        }
    }

    @Test
    fun squareEntryGreenDot() {
        assertTrue(send(SquareEntryGreenDotUniversalEventNotificationJob.key))
        // The test requires both the entry badge flag and exactly one broadcast carrying this
        // action.
        assertTrue(ServiceLocator.get(app, SquareBOsFactory).getSquareBadgeRepository().get(EntryGreenDot))
        assertEquals("jp.quatenex.line.androic.common.ACTION_UPDATE_BADGE_OF_CHAT_TAB_SQUARE_ENTRY", shadowOf(app).broadcastIntents.single().action)
    }

    @Test
    fun activityRewards() {
        server.rewards += listOf(past, always)
        assertTrue(send(TimelineActivityRewardJob.KEY))
        assertEquals(setOf("on"), prefs("voom_reward").getStringSet("items", null))
    }

    @Test
    fun guideStory() {
        // The guide story id reaches TimelineHub. When the server is offline, the same job reports
        // false.
        server.guideStories += "g1"
        assertTrue(send(TimelineGuideStoryUpdatedJob.KEY))
        assertEquals("g1", ServiceLocator.get(app, TimelineHub).guideStory)
        server.online = false
        assertFalse(send(TimelineGuideStoryUpdatedJob.KEY))
    }

    @Test
    fun timelineItemCreatedOnlyWhenNew() {
        server.timelineItems += 5
        // The first send flags the tab as new. The second finds nothing newer and reports false.
        assertTrue(send(TimelineItemCreatedJob.KEY))
        assertTrue(prefs("timeline").getBoolean("tab_new", false))
        assertFalse(send(TimelineItemCreatedJob.KEY))
    }

    @Test
    fun timelineItemDeletedClearsOnlyASetFlag() {
        // deleteTimelineItem is wrapped in await because it produces a job result itself.
        // Afterwards deleted_item is absent, and a send with no flag set reports false.
        assertTrue(await { server.deleteTimelineItem(app, 5) })
        assertFalse(prefs("timeline").contains("deleted_item"))
        assertFalse(send(TimelineItemDeletedJob.KEY))
    }

    @Test
    fun liveStates() {
        server.followed += "a"
        server.lives += mapOf("a" to "TW", "b" to "JP")
        // The followed user a ends up in the FOLLOWER set, and the unfollowed b in REGION.
        assertTrue(send(TimelineLiveStateChangedJob.KEY))
        assertTrue(send(TimelineRegionLiveStateChangedJob.KEY))
        assertEquals(setOf("a"), prefs("live").getStringSet("FOLLOWER", null))
        assertEquals(setOf("b"), prefs("live").getStringSet("REGION", null))
    }

    @Test
    fun liveStatesNeedASupportedRegion() {
        // With region code US, both live-state jobs report false.
        TalkServer.get().regionCode = "US"
        assertFalse(send(TimelineLiveStateChangedJob.KEY))
        assertFalse(send(TimelineRegionLiveStateChangedJob.KEY))
    }

    @Test
    fun storyOaNotifiesVisibleBuddiesWithUnseenStories() {
        val contacts = ServiceLocator.get(app, ContactStore)
        // The four contacts cover the cases. a is a visible buddy with an unseen story, b is
        // hidden, c uses the default type and d has no unseen story. So only a gets a
        // notification, with tag "a" and id 0.
        listOf(Contact("a", "A", Contact.Type.BUDDY), Contact("b", "B", Contact.Type.BUDDY, hidden = true), Contact("c", "C"), Contact("d", "D", Contact.Type.BUDDY)).forEach(contacts::add)
        server.unseenStories += listOf("a", "b", "c")
        assertTrue(send(TimelineStoryOAJob.KEY))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertTrue(notifications.size() == 1 && notifications.getNotification("a", 0) != null)
        server.online = false
        assertFalse(send(TimelineStoryOAJob.KEY))
    }

    private fun walletBadgeAfter(count: Int): Boolean {
        // Sets the item count for the current mid and runs the wallet job. It then reads the badge
        // and clears it, so each call sees only its own effect.
        server.walletItems[TalkServer.get().mid] = count
        assertTrue(send(WalletTabNotificationCenterUniversalEventNotificationJob.key))
        return WalletBadgeStore(app).hasBadge().also { WalletBadgeStore(app).setHasBadge(false) }
    }

    @Test
    fun walletNotifiesOnceWhenAllConditionsHold() {
        server.settings["JP"] = ServerSettings("JP", WalletSettings(true, true))
        // Counts 0, 3, 3 give false, true, false: no badge at zero, a badge when items appear, and
        // none when the count repeats.
        assertEquals(listOf(false, true, false), listOf(0, 3, 3).map(::walletBadgeAfter))
    }

    @Test
    fun walletNeedsTheTabAndNotificationSettings() {
        // Each settings pair turns one of the two flags off, and either one alone blocks the
        // badge.
        for (settings in listOf(WalletSettings(false, true), WalletSettings(true, false))) {
            server.settings["JP"] = ServerSettings("JP", settings)
            assertFalse(walletBadgeAfter(3))
        }
    }

    @Test
    fun walletNeedsAWalletCountry() {
        server.settings["JP"] = ServerSettings("JP", WalletSettings(true, true))
        // Settings exist only under "JP", so with country code "KR" there is no badge even with
        // items.
        TalkServer.get().countryCode = "KR"
        assertFalse(walletBadgeAfter(3))
    }
}
