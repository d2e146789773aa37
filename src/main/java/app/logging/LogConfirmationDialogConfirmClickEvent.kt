/*
 * Logs a click on the OK target of the individual setting popup. Its parameter set matches the
 * cancel event, so the two outcomes can be compared on the same fields.
 */
package app.logging

import analytics.AnalyticsEvent
import jp.quatenex.line.androic.activity.group.member.CreateNewGroupLogging
import jp.quatenex.line.androic.activity.group.member.CreateNewGroupViewModel

internal suspend fun CreateNewGroupViewModel.logConfirmationDialogConfirmClickEvent() {
    logHelper.eventLogger.log(
        AnalyticsEvent.Click(
            CreateNewGroupLogging.screen,
            CreateNewGroupLogging.Category.INDIVIDUAL_SETTING_POPUP,
            CreateNewGroupLogging.Target.OK,
            customParams = mapOf(
                CreateNewGroupLogging.Param.USER_AMOUNT to selectedUserCount().toString(),
                CreateNewGroupLogging.Param.SUBPROFILE_AMOUNT to subprofileCount().toString(),
                CreateNewGroupLogging.Param.SUBPROFILE_SETTING_STATUS to isSubprofileSettingEnabled().toString()
            ) + logParamsProvider.fetchCommonParams().toParamMap()
        )
    )
}
