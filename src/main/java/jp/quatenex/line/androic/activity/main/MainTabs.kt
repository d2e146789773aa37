@file:JvmName("MainTabs")

package jp.quatenex.line.androic.activity.main

import android.content.Context
import com.linecorp.square.v2.bo.SquareBOsFactory
import component.Components
import jp.quatenex.line.androic.R
import jp.quatenex.line.androic.activity.main.MainActivityTabManager.RefreshBadgeTask.CallHistoryTab
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.withContext
import liveaudience.LiveViewerType.FOLLOWER
import livesource.Source.REGION
import squarepreference.SquarePreferenceKey.EntryGreenDot

/** The missed-call count on its tab; the selected tab shows none and takes the calls as seen. */
suspend fun showMissedCalls(tab: CallHistoryTab, manager: MainActivityTabManager) {
    if (manager.state.selectedTab == R.id.main_tab_call_history) {
        manager.callHistory.show(null)
        tab.resetMissedCallCount()
    } else {
        manager.callHistory.show((tab.getMissedCallCount() as Int).takeIf { it > 0 }?.toString())
    }
}

suspend fun squareEntryDot(context: Context) =
    withContext(IO) { Components.get(context, SquareBOsFactory).getSquareBadgeRepository().get(EntryGreenDot) }

/** Whether the live-state store has an on-air live of a followed account, or else of the region. */
suspend fun liveOnAir(context: Context, followed: Boolean) =
    withContext(IO) { !context.getSharedPreferences("live", Context.MODE_PRIVATE).getStringSet((if (followed) FOLLOWER else REGION).name, null).isNullOrEmpty() }
