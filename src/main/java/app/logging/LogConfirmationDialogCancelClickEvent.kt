/*
 * Logs a click on the cancel target of the individual setting popup. It attaches the selected user
 * count, the subprofile count and the subprofile setting status, followed by the common
 * parameters.
 */
package app.logging

import analytics.AnalyticsEvent
import jp.quatenex.line.androic.activity.group.member.CreateNewGroupLogging
import jp.quatenex.line.androic.activity.group.member.CreateNewGroupViewModel

/**
 * This is a suspend function, so it can only be called from a coroutine. The three view-model
 * values are read when the event is built, not when the popup opened.
 */
internal suspend fun CreateNewGroupViewModel.logConfirmationDialogCancelClickEvent() {
    logHelper.eventLogger.log(
        AnalyticsEvent.Click(
            CreateNewGroupLogging.screen,
            CreateNewGroupLogging.Category.INDIVIDUAL_SETTING_POPUP,
            CreateNewGroupLogging.Target.CANCEL,
            customParams = mapOf(
                CreateNewGroupLogging.Param.USER_AMOUNT to selectedUserCount().toString(),
                CreateNewGroupLogging.Param.SUBPROFILE_AMOUNT to subprofileCount().toString(),
                CreateNewGroupLogging.Param.SUBPROFILE_SETTING_STATUS to isSubprofileSettingEnabled().toString()
            ) + logParamsProvider.fetchCommonParams().toParamMap()
        )
    )
}
