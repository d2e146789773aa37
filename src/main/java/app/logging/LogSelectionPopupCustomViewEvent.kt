/*
 * Logs that the individual setting dropdown was shown. It uses a custom-view event of type VIEW
 * that shares its category with the profile-selection click, and carries the same parameter set as
 * the other events here.
 */
package app.logging

import analytics.AnalyticsEvent
import jp.quatenex.line.androic.activity.group.member.CreateNewGroupLogging
import jp.quatenex.line.androic.activity.group.member.CreateNewGroupViewModel
import tracking.UserAction

internal suspend fun CreateNewGroupViewModel.logSelectionPopupCustomViewEvent() {
    logHelper.eventLogger.log(
        AnalyticsEvent.CustomView(
            CreateNewGroupLogging.screen,
            CreateNewGroupLogging.Category.INDIVIDUAL_SETTING_DROPDOWN,
            UserAction.Type.VIEW,
            customParams = mapOf(
                CreateNewGroupLogging.Param.USER_AMOUNT to selectedUserCount().toString(),
                CreateNewGroupLogging.Param.SUBPROFILE_AMOUNT to subprofileCount().toString(),
                CreateNewGroupLogging.Param.SUBPROFILE_SETTING_STATUS to isSubprofileSettingEnabled().toString()
            ) + logParamsProvider.fetchCommonParams().toParamMap()
        )
    )
}
