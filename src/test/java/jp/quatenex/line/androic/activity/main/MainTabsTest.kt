/*
 * Drives the main screen's tab badges through AppFeatureServer and SettingsDao. Each test stores a
 * setting or publishes a universal event, launches MainActivity with StartApp, and waits with
 * await until the expected tab text appears in the view tree. A badge reads as the tab label plus
 * a suffix, for example "Calls 3", "Wallet •" or "Timeline LIVE". The file also checks missed-call
 * parsing, the wallet-badge rule outside the wallet region, and when a theme auto-update starts.
 */
package jp.quatenex.line.androic.activity.main

import android.content.Context
import app.notification.job.*
import appfeature.AppFeatureServer
import com.linecorp.wallet.WalletBadgeStore
import com.linecorp.wallet.WalletHolder
import dao.SettingsDao
import jp.quatenex.line.androic.R
import jp.quatenex.line.androic.StartApp
import jp.quatenex.line.androic.await
import jp.quatenex.line.androic.activity.main.MainActivityTabManager.RefreshBadgeTask.*
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import serversettings.ServerSettings
import serversettings.WalletSettings
import settings.SettingKey.*
import talkserver.TalkServer
import theme.ThemeNotice

@RunWith(RobolectricTestRunner::class)
class MainTabsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val server get() = AppFeatureServer.get()
    private val settings get() = SettingsDao.getInstance()

    /**
     * Polls the main looper through await, for up to 500 rounds of 10 ms, and throws
     * AssertionError if the text never shows.
     */
    private fun MainActivity.shows(text: String) = await { text in StartApp.texts(window.decorView) }

    /**
     * The !! fails the test if the tab view is not in the layout.
     */
    private fun MainActivity.select(tab: Int) = findViewById<android.view.View>(tab)!!.performClick()

    private fun start() = StartApp.launch() as MainActivity

    @Test
    fun callHistoryTabShowsTheMissedCallsUntilSelected() {
        // The count is stored before launch, so the first badge refresh already reads 3.
        settings.putString(null, APP_CALLHISTORY_TAB_BADGECOUNT, "3")
        start().run {
            shows("Calls 3")
            select(R.id.main_tab_call_history)
            shows("Calls")
        }
        // Clearing the stored count happens off the test's direct call, so the test waits for it
        // to read "0".
        await { settings.getString(null, APP_CALLHISTORY_TAB_BADGECOUNT, null) == "0" }
    }

    @Test
    fun appFeatureServerOfflineStillShowsTheOtherBadges() {
        val uncaught = mutableListOf<Throwable>()
        // Collects anything reaching this thread's uncaught handler. The final assertion expects
        // none, so badge refresh must survive the offline app-feature server.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> uncaught += e }
        server.online = false
        settings.putString(null, APP_CALLHISTORY_TAB_BADGECOUNT, "6")
        start().run {
            shows("Calls 6")
            settings.putString(null, APP_CALLHISTORY_TAB_BADGECOUNT, "7")
            // refreshMain rereads the stored count, so the badge moves from 6 to 7.
            MainActivity.refreshMain()
            shows("Calls 7")
        }
        Thread.currentThread().uncaughtExceptionHandler = null
        assertEquals(listOf<Throwable>(), uncaught)
    }

    @Test
    fun missedCallCountParsing() = runBlocking {
        val tab = CallHistoryTab()
        // With nothing stored the count is 0. "abc" cannot be parsed and also gives 0, while "12"
        // gives 12.
        assertEquals(0, tab.getMissedCallCount())
        for ((stored, count) in listOf("abc" to 0, "12" to 12)) {
            settings.putString(null, APP_CALLHISTORY_TAB_BADGECOUNT, stored)
            assertEquals(count, tab.getMissedCallCount())
        }
        tab.suppressBadge = true
        // suppressBadge forces 0 even though "12" is still stored.
        assertEquals(0, tab.getMissedCallCount())
    }

    @Test
    fun walletTabShowsTheNotifiedBadgeUntilSelected() {
        server.settings["JP"] = ServerSettings("JP", WalletSettings(true, true))
        server.walletItems[TalkServer.get().mid] = 2
        start().run {
            server.publish(WalletTabNotificationCenterUniversalEventNotificationJob.key)
            shows("Wallet •")
            select(R.id.main_tab_wallet)
            shows("Wallet")
        }
        // Selecting the wallet tab clears the stored badge asynchronously, hence the wait.
        await { !WalletBadgeStore(app).hasBadge() }
    }

    @Test
    fun walletBadgeOutsideTheWalletRegion() = runBlocking {
        // With the region set to US, the server.settings["US"] entries below are the ones read.
        TalkServer.get().regionCode = "US"
        val env = app.getSharedPreferences("environment", Context.MODE_PRIVATE)
        // badge stored, server's badge setting, wallet enabled here -> badge shown
        for ((badge, setting, enabled, shown) in listOf(
            listOf(true, false, false, false), listOf(true, true, false, true),
            listOf(true, false, true, true), listOf(false, true, true, false))) {
            // The four cases: a stored badge alone shows nothing, and it shows once either the
            // server's badge setting or local wallet_enabled is true. Without a stored badge
            // nothing shows, even with both true.
            WalletBadgeStore(app).setHasBadge(badge)
            server.settings["US"] = ServerSettings("US", WalletSettings(false, setting))
            // commit writes synchronously, so hasAnyBadge reads the new value.
            env.edit().putBoolean("wallet_enabled", enabled).commit()
            assertEquals(shown, WalletOrMiniTabCommon().hasAnyBadge(WalletHolder(app)))
        }
    }

    @Test
    fun commerceAndSquareEventsShowTheirBadges() = start().run {
        server.publish(CommerceTwTabUniversalEventNotificationJob.key)
        shows("Shopping •")
        server.publish(SquareEntryGreenDotUniversalEventNotificationJob.key)
        shows("Chats •")
    }

    @Test
    fun timelineTabShowsLives() = start().run {
        server.lives += mapOf("a" to "JP", "b" to "TW")
        // After the region live event the tab reads "Timeline live". Once "b" is followed and the
        // followed-live event is published, it reads "LIVE".
        server.publish(TimelineRegionLiveStateChangedJob.KEY)
        shows("Timeline live")
        server.followed += "b"
        server.publish(TimelineLiveStateChangedJob.KEY)
        shows("Timeline LIVE")
    }

    @Test
    fun themeAutoUpdateNeedsTheStoredTarget() = runBlocking {
        val checker = ThemeNoticeChecker()
        val target = ThemeNoticeChecker.CheckTarget()
        for ((version, started) in listOf(5L to false, 6L to true)) {
            // Both values are stored again each round because every check clears them.
            settings.putString(null, THEME_NEED_UPGRADE_TARGET_ID, "t1")
            settings.putString(null, THEME_NEED_UPGRADE_TARGET_VERSION, "6")
            assertEquals(started, checker.startAutoUpdateIfNeeded(ThemeNotice("t1", version), target))
            assertEquals(started, checker.hasMessages(ThemeNoticeChecker.MSG_UPDATE, target) && checker.started === target)
            // Concatenating a null would give "null", so equality with "" means both stored values
            // were left as empty strings.
            assertEquals("", settings.getString(null, THEME_NEED_UPGRADE_TARGET_ID, null) + settings.getString(null, THEME_NEED_UPGRADE_TARGET_VERSION, null))
        }
    }
}
