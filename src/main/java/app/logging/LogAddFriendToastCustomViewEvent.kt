/*
 * Logs that the non-friends setting toast was shown on the create-new-group screen. It builds a
 * custom-view event of type VIEW, with three view-model values as string parameters plus the
 * shared common parameters.
 */
package app.logging

import analytics.AnalyticsEvent
import jp.quatenex.line.androic.activity.group.member.CreateNewGroupLogging
import jp.quatenex.line.androic.activity.group.member.CreateNewGroupViewModel
import tracking.UserAction

internal suspend fun CreateNewGroupViewModel.logAddFriendToastCustomViewEvent() {
    // The common parameters are appended with map plus, so if a key appears in both maps, the
    // common value replaces the local one.
    logHelper.eventLogger.log(
        AnalyticsEvent.CustomView(
            CreateNewGroupLogging.screen,
            CreateNewGroupLogging.Category.NONFRIENDS_SETTING_TOAST,
            UserAction.Type.VIEW,
            customParams = mapOf(
                CreateNewGroupLogging.Param.USER_AMOUNT to selectedUserCount().toString(),
                CreateNewGroupLogging.Param.SUBPROFILE_AMOUNT to subprofileCount().toString(),
                CreateNewGroupLogging.Param.SUBPROFILE_SETTING_STATUS to isSubprofileSettingEnabled().toString()
            ) + logParamsProvider.fetchCommonParams().toParamMap()
        )
    )
}
