/*
 * Holds the create-group screen's selection, keyed by user mid, and logs its UI events. select
 * adds a user with no sub-profile, and onProfilePicked sets or adds a user's sub-profile and logs
 * the pick. The count getters and subprofileSetting report the selection. Each event method
 * launches its log call on a main-thread scope that onCleared cancels.
 */
package jp.quatenex.line.androic.activity.group.member

import analyticssink.AnalyticsSink
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import app.logging.logAddFriendToastCustomViewEvent
import app.logging.logConfirmationDialogCancelClickEvent
import app.logging.logConfirmationDialogConfirmClickEvent
import app.logging.logProfileSelectionClickEvent
import app.logging.logSelectionPopupCustomViewEvent
import component.Components
import eventlog.EventLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import profileservice.ProfileService

class LogHelper(val eventLogger: EventLogger)

class CommonParams(private val params: Map<String, String>) {
    fun toParamMap() = params
}

/** The params every event carries: the app's version, the OS, the user's country, then those the analytics server hands out. */
class LogParamsProvider(private val context: Context) {
    /**
     * Built fresh on each call. On a duplicate key the analytics sink's commonParams win, because
     * map plus keeps the right-hand value; for example, a server "os" entry replaces "android". A
     * null versionName becomes an empty string.
     */
    fun fetchCommonParams() = CommonParams(
        mapOf(
            "app_version" to context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty(),
            "os" to "android",
            "country" to Components.get(context, ProfileService.KEY).profile.countryCode,
        ) + AnalyticsSink.get().commonParams
    )
}

/** The create-group screen's selection: the chosen users, each with the sub-profile picked for it, if any. */
class CreateNewGroupViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * SupervisorJob keeps one failed log launch from cancelling the others. Main.immediate runs a
     * launch at once when the caller is already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val logHelper = LogHelper(Components.get(application, EventLogger.DEFAULT))
    val logParamsProvider = LogParamsProvider(application)
    /**
     * Key is the user mid; value is the picked sub-profile, or null when none was picked.
     */
    private val selected = mutableMapOf<String, String?>()
    var subprofileSetting = false

    fun select(mid: String) {
        // Resets any earlier pick for this mid to null. Selecting the same mid twice still leaves
        // one entry.
        selected[mid] = null
    }

    fun selectedUserCount() = selected.size
    /**
     * For example, three selected users with one pick give selectedUserCount 3 and subprofileCount
     * 1.
     */
    fun subprofileCount() = selected.values.count { it != null }
    fun isSubprofileSettingEnabled() = subprofileSetting

    fun onAddFriendToastShown() = scope.launch { logAddFriendToastCustomViewEvent() }
    fun onProfileDropdownShown() = scope.launch { logSelectionPopupCustomViewEvent() }
    fun onConfirmationConfirmed() = scope.launch { logConfirmationDialogConfirmClickEvent() }
    fun onConfirmationCancelled() = scope.launch { logConfirmationDialogCancelClickEvent() }

    fun onProfilePicked(mid: String, subprofile: String) {
        // Adds the mid even if select was never called for it, and replaces an earlier pick.
        selected[mid] = subprofile
        scope.launch { logProfileSelectionClickEvent() }
    }

    /**
     * Cancels log launches that have not finished yet. Event calls after this launch into a
     * cancelled scope, so their blocks do not run.
     */
    override fun onCleared() = scope.cancel()
}
