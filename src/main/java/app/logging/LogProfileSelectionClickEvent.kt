/*
 * Logs a click on the profile-selection target of the individual setting dropdown. It records a
 * Click event with the same three view-model values and the common parameters used by the other
 * create-group events.
 */
package app.logging

import analytics.AnalyticsEvent
import jp.quatenex.line.androic.activity.group.member.CreateNewGroupLogging
import jp.quatenex.line.androic.activity.group.member.CreateNewGroupViewModel

internal suspend fun CreateNewGroupViewModel.logProfileSelectionClickEvent() {
    // The event is passed to logHelper.eventLogger only after fetchCommonParams returns, because
    // that call is made while the arguments are being built.
    logHelper.eventLogger.log(
        AnalyticsEvent.Click(
            CreateNewGroupLogging.screen,
            CreateNewGroupLogging.Category.INDIVIDUAL_SETTING_DROPDOWN,
            CreateNewGroupLogging.Target.SELECT_PROFILE,
            customParams = mapOf(
                CreateNewGroupLogging.Param.USER_AMOUNT to selectedUserCount().toString(),
                CreateNewGroupLogging.Param.SUBPROFILE_AMOUNT to subprofileCount().toString(),
                CreateNewGroupLogging.Param.SUBPROFILE_SETTING_STATUS to isSubprofileSettingEnabled().toString()
            ) + logParamsProvider.fetchCommonParams().toParamMap()
        )
    )
}
