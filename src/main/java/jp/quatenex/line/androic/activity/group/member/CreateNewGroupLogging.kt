/*
 * String constants for the create_group screen's event logs. They cover categories, click targets
 * and parameter keys, nested so that they read as Category.X, Target.X and Param.X.
 */
package jp.quatenex.line.androic.activity.group.member

object CreateNewGroupLogging {
    const val screen = "create_group"

    object Category {
        const val NONFRIENDS_SETTING_TOAST = "nonfriends_setting_toast"
        const val INDIVIDUAL_SETTING_POPUP = "individual_setting_popup"
        const val INDIVIDUAL_SETTING_DROPDOWN = "individual_setting_dropdown"
    }

    object Target {
        const val CANCEL = "cancel"
        const val OK = "ok"
        const val SELECT_PROFILE = "select_profile"
    }

    object Param {
        const val USER_AMOUNT = "user_amount"
        const val SUBPROFILE_AMOUNT = "subprofile_amount"
        const val SUBPROFILE_SETTING_STATUS = "subprofile_setting_status"
    }
}
