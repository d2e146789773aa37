/*
 * Robolectric tests that CreateNewGroupViewModel's logging callbacks record the expected analytics
 * events, with selection params and the sink's common params, in AnalyticsSink.
 */
package app.logging

import analytics.AnalyticsEvent.Click
import analytics.AnalyticsEvent.CustomView
import analyticssink.AnalyticsSink
import jp.quatenex.line.androic.activity.group.member.CreateNewGroupLogging.Category
import jp.quatenex.line.androic.activity.group.member.CreateNewGroupLogging.Param
import jp.quatenex.line.androic.activity.group.member.CreateNewGroupLogging.Target
import jp.quatenex.line.androic.activity.group.member.CreateNewGroupLogging.screen
import jp.quatenex.line.androic.activity.group.member.CreateNewGroupViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tracking.UserAction.Type.VIEW

@RunWith(RobolectricTestRunner::class)
class CreateNewGroupLoggingTest {
    /**
     * A getter, so each use reads AnalyticsSink.get() anew.
     */
    private val sink get() = AnalyticsSink.get()
    private val vm by lazy {
        CreateNewGroupViewModel(RuntimeEnvironment.getApplication()).apply {
            // Three selected members and the setting on give USER_AMOUNT 3 and
            // SUBPROFILE_SETTING_STATUS true.
            listOf("a", "b", "c").forEach(::select)
            subprofileSetting = true
        }
    }

    @Test
    fun eventsCarryTheSelectionAndCommonParams() {
        // With this single pick, every expected event, the pick's own click included, carries
        // SUBPROFILE_AMOUNT 1.
        vm.onProfilePicked("a", "work")
        vm.onAddFriendToastShown()
        vm.onProfileDropdownShown()
        vm.onConfirmationConfirmed()
        vm.onConfirmationCancelled()
        // app_version, os and country are expected in every event beside the selection params.
        val params = mapOf(
            Param.USER_AMOUNT to "3", Param.SUBPROFILE_AMOUNT to "1", Param.SUBPROFILE_SETTING_STATUS to "true",
            "app_version" to "1.0", "os" to "android", "country" to "JP"
        )
        // One event per callback, compared in call order.
        assertEquals(
            listOf(
                Click(screen, Category.INDIVIDUAL_SETTING_DROPDOWN, Target.SELECT_PROFILE, params),
                CustomView(screen, Category.NONFRIENDS_SETTING_TOAST, VIEW, params),
                CustomView(screen, Category.INDIVIDUAL_SETTING_DROPDOWN, VIEW, params),
                Click(screen, Category.INDIVIDUAL_SETTING_POPUP, Target.OK, params),
                Click(screen, Category.INDIVIDUAL_SETTING_POPUP, Target.CANCEL, params),
            ),
            sink.events
        )
    }

    @Test
    fun aClashingCommonParamWins() {
        // Same key as a selection param; the event must carry 9, not the selection's 3.
        sink.commonParams[Param.USER_AMOUNT] = "9"
        vm.onAddFriendToastShown()
        // single() also requires exactly one recorded event in this test.
        assertEquals("9", (sink.events.single() as CustomView).customParams[Param.USER_AMOUNT])
    }
}
