/*
 * Main screen with five tab views and a wallet fragment. onCreate builds a MainActivityTabManager
 * and starts its commerce badge observer. It then refreshes the call-history, wallet, chats-square
 * and timeline badges, and repeats that refresh on every tab click after storing the clicked tab.
 * A non-exported receiver refreshes the square badge on its broadcast. refreshMain and
 * notifyLiveStateChanged let other code reach the live screen through current, by posting to the
 * main looper.
 */
package jp.quatenex.line.androic.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import component.Components;

import jp.quatenex.line.androic.R;
import jp.quatenex.line.androic.activity.main.MainActivityTabManager.RefreshBadgeTask;

/** The main screen: the main tabs with their badges. */
public class MainActivity extends FragmentActivity {
    /** The main screen that is alive, if any; only touched on the main thread. */
    private static MainActivity current;

    /**
     * Shared with the tab manager, which reads selectedTab when a badge task runs.
     */
    final MainActivityState state = new MainActivityState();
    /**
     * Built in onCreate after setContentView, because its constructor looks up the tab views.
     */
    MainActivityTabManager tabManager;

    private final BroadcastReceiver squareEntryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the square badge is queued. The receiver is registered without a handler, so
            // this runs on the main thread.
            refresh(new RefreshBadgeTask.SquareTab());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // replace installs a new wallet fragment on every onCreate, swapping out one restored
        // after recreation.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_wallet_tab_container, new com.linecorp.wallet.WalletTabFragment()).commit();
        ((MainActivityHolder) Components.get(this, MainActivityHolder.factory)).updateUtsName(state);
        // Must come after setContentView, because the constructor finds the tab views by id.
        tabManager = new MainActivityTabManager(this);
        tabManager.observeCommerceTwTabBadge();
        refreshAllTabs();
        // Each click stores the view's id as the selected tab and refreshes the four badges. A
        // newly selected wallet or call-history tab therefore clears its badge.
        for (int id : new int[] {R.id.main_tab_chats, R.id.main_tab_timeline, R.id.main_tab_call_history, R.id.main_tab_wallet, R.id.main_tab_commerce}) {
            findViewById(id).setOnClickListener(view -> {
                state.selectedTab = view.getId();
                refreshAllTabs();
            });
        }
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        registerReceiver(squareEntryReceiver, new IntentFilter("jp.quatenex.line.androic.common.ACTION_UPDATE_BADGE_OF_CHAT_TAB_SQUARE_ENTRY"), RECEIVER_NOT_EXPORTED);
        // Set last, so static callers only ever see a screen whose tab manager already exists.
        current = this;
    }

    /**
     * Queues every task, then drains the queue in one pass. Each task becomes its own coroutine.
     */
    private void refresh(RefreshBadgeTask... tasks) {
        for (RefreshBadgeTask task : tasks) {
            tabManager.addRefreshBadgeTask(task);
        }
        MainActivityTabManager.refreshBadges(tabManager);
    }

    private void refreshAllTabs() {
        refresh(new RefreshBadgeTask.CallHistoryTab(), new RefreshBadgeTask.WalletOrMiniTabCommon(), new RefreshBadgeTask.SquareTab(), new RefreshBadgeTask.TimelineTab());
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(squareEntryReceiver);
        // Clears current only if it still points here, so a newer screen that was created before
        // this one's onDestroy keeps its slot.
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

    /** Refreshes every tab badge of the live main screen; nothing when none is alive. */
    public static void refreshMain() {
        onMainScreen(MainActivity::refreshAllTabs);
    }

    /** Refreshes the timeline tab's live state on the live main screen; nothing when none is alive. */
    public static void notifyLiveStateChanged() {
        onMainScreen(activity -> activity.refresh(new RefreshBadgeTask.TimelineTab()));
    }

    private static void onMainScreen(java.util.function.Consumer<MainActivity> action) {
        // Posts even when already on the main thread, so the action runs later. current is read
        // when the post runs, not when this is called.
        new Handler(Looper.getMainLooper()).post(() -> {
            MainActivity activity = current;
            // Skips the action when no screen is alive or the live one is finishing.
            if (activity != null && !activity.isFinishing()) {
                action.accept(activity);
            }
        });
    }
}
