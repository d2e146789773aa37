/*
 * Keeps a FIFO queue of badge refresh tasks for the main screen's five tabs and runs each task as
 * a coroutine on the activity's lifecycle scope. MainActivity adds tasks and then calls
 * refreshBadges, which drains the queue. Each task gets its data through MainTabs or WalletHolder,
 * switching to IO for the lookups, and sets one TabBadge. The wallet, square and timeline tasks
 * are hand-written suspend state machines: each stores its locals in a continuation object and
 * uses the label to resume after a suspension.
 */
package jp.quatenex.line.androic.activity.main;

import android.content.Context;

import androidx.lifecycle.LifecycleOwnerKt;

import com.linecorp.wallet.WalletHolder;

import commerce.CommerceTabRepository;

import component.Components;

import java.util.ArrayDeque;

import jp.quatenex.line.androic.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;

import tabbadge.TabBadge;

/** The main screen's tab badges: tasks queued per tab, run on the screen's main-thread scope. */
public final class MainActivityTabManager {
    /**
     * Text shown for a dot badge. The tasks pass null instead when there is nothing to show.
     */
    static final String DOT = "•";

    /**
     * Application context, used by the tasks for component and preference lookups.
     */
    public final Context context;
    /**
     * The activity's lifecycle scope, so queued tasks and the commerce observer are cancelled when
     * the activity is destroyed.
     */
    public final CoroutineScope scope;
    /**
     * The same object the activity updates on tab clicks, so a task reads the selection at the
     * time it runs, not when it was queued.
     */
    public final MainActivityState state;
    public final WalletHolder walletHolder;
    public final TabBadge chats, timeline, callHistory, wallet, commerce;
    /**
     * The deque is not synchronized. In the shown callers, adds and drains run on the main thread.
     */
    private final ArrayDeque<RefreshBadgeTask> tasks = new ArrayDeque<>();

    /**
     * Call after the activity's setContentView. findViewById returns null for any tab view not yet
     * inflated.
     */
    public MainActivityTabManager(MainActivity activity) {
        context = activity.getApplicationContext();
        scope = LifecycleOwnerKt.getLifecycleScope(activity);
        state = activity.state;
        walletHolder = Components.get(context, WalletHolder.Companion);
        chats = new TabBadge(activity.findViewById(R.id.main_tab_chats));
        timeline = new TabBadge(activity.findViewById(R.id.main_tab_timeline));
        callHistory = new TabBadge(activity.findViewById(R.id.main_tab_call_history));
        wallet = new TabBadge(activity.findViewById(R.id.main_tab_wallet));
        commerce = new TabBadge(activity.findViewById(R.id.main_tab_commerce));
    }

    /**
     * Only queues the task; nothing runs until refreshBadges.
     */
    public void addRefreshBadgeTask(RefreshBadgeTask task) {
        tasks.add(task);
    }

    public static void refreshBadges(MainActivityTabManager manager) {
        // Tasks are launched in queue order, and equal tasks queued twice both run. lifecycleScope
        // dispatches on Main.immediate, so on the main thread each task runs up to its first
        // suspension before the next one is polled.
        for (RefreshBadgeTask task = manager.tasks.poll(); task != null; task = manager.tasks.poll()) {
            // A final copy for the lambda, because the loop variable changes on each pass.
            RefreshBadgeTask next = task;
            BuildersKt.launch(manager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> next.runOnMainThread(manager, c));
        }
    }

    public void observeCommerceTwTabBadge() {
        // Runs ObserveCommerceTwBadgeCoroutine for each emission of the commerce tab-updated flow.
        // launchIn ties the collection to scope, so calling this twice collects twice.
        FlowKt.launchIn(FlowKt.onEach(Components.get(context, CommerceTabRepository.Companion).getTabUpdated(), new ObserveCommerceTwBadgeCoroutine(this, null)), scope);
    }

    public abstract static class RefreshBadgeTask {
        /**
         * A suspend function seen from Java. It returns COROUTINE_SUSPENDED or a finished result,
         * and when it suspends it completes through the given continuation.
         */
        public abstract Object runOnMainThread(MainActivityTabManager manager, Continuation continuation);

        public static final class CallHistoryTab extends RefreshBadgeTask {
            public boolean suppressBadge;

            public final Object getMissedCallCount(Continuation continuation) {
                // Runs the count lookup on the IO dispatcher and resumes the caller with its
                // result, which showMissedCalls casts to Int.
                return BuildersKt.withContext(Dispatchers.getIO(), new GetMissedCallCountCoroutine(this, null), continuation);
            }

            public final Object resetMissedCallCount(Continuation continuation) {
                // Runs the reset on the IO dispatcher. showMissedCalls calls this when the
                // call-history tab is selected.
                return BuildersKt.withContext(Dispatchers.getIO(), new ResetMissedCallCountCoroutine(2, null), continuation);
            }

            @Override
            public Object runOnMainThread(MainActivityTabManager manager, Continuation continuation) {
                // For example, 3 missed calls while another tab is selected shows "3", and 0 shows
                // nothing. The continuation is passed through, so showMissedCalls's suspensions
                // resume this task.
                return MainTabs.showMissedCalls(this, manager, continuation);
            }
        }

        public static class WalletOrMiniTabCommon extends RefreshBadgeTask {
            public boolean suppressBadge;

            public final Object hasAnyBadge(WalletHolder walletHolder, Continuation continuation) {
                // Asks walletHolder on the IO dispatcher whether any badge exists. The state
                // machine below casts the answer to Boolean.
                return BuildersKt.withContext(Dispatchers.getIO(), new HasAnyBadgeCoroutine(this, walletHolder, null), continuation);
            }

            public final Object clearBadgeIfRequired(WalletHolder walletHolder, Continuation continuation) {
                return BuildersKt.withContext(Dispatchers.getIO(), new ClearBadgeIfRequiredCoroutine(walletHolder, null), continuation);
            }

            @Override
            public Object runOnMainThread(MainActivityTabManager manager, Continuation continuation) {
                // Delegates to the static overload, which holds the state machine.
                return runOnMainThread(this, manager, continuation);
            }

            /** Shows the wallet badge; on the selected tab a badge is cleared instead. */
            public static Object runOnMainThread(WalletOrMiniTabCommon tab, MainActivityTabManager manager, Continuation continuation) {
                // A resumed call (sign bit set) goes on from its label.
                RunOnMainThreadContinuation cont = continuation instanceof RunOnMainThreadContinuation && ((RunOnMainThreadContinuation) continuation).label < 0 ? (RunOnMainThreadContinuation) continuation : new RunOnMainThreadContinuation(tab, (ContinuationImpl) continuation);
                // After the sign bit is cleared, the label is 0 on a first call, 1 after
                // hasAnyBadge resumes, and 2 after clearBadgeIfRequired resumes.
                cont.label &= Integer.MAX_VALUE;
                Object result = cont.result;
                Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                // On a first entry the locals are saved into cont, because a resume re-enters this
                // method with only cont to go on.
                if (cont.label == 0) {
                    cont.tab = tab;
                    cont.walletHolder = manager.walletHolder;
                    cont.tabBadge = manager.wallet;
                    cont.activityState = manager.state;
                    cont.label = 1;
                    // If hasAnyBadge suspends, this returns COROUTINE_SUSPENDED and the method is
                    // re-entered with label 1 once the IO work ends.
                    result = tab.hasAnyBadge(cont.walletHolder, cont);
                    if (result == suspended) {
                        return suspended;
                    }
                } else {
                    // Rethrows a failure from the suspended call, which ends the task before any
                    // badge is set.
                    ResultKt.throwOnFailure(result);
                }
                // Label 1 means result holds hasAnyBadge's answer. Label 2 means the method
                // resumed after a clear, so hasBadge is false and the dot is hidden.
                boolean hasBadge = cont.label == 1 && (Boolean) result;
                // For example, a badge while chats is selected shows the dot, while a badge with
                // the wallet tab selected is cleared and nothing is shown.
                if (hasBadge && cont.activityState.selectedTab == R.id.main_tab_wallet) {
                    cont.label = 2;
                    // When the clear finishes without suspending, control falls through with
                    // hasBadge set to false.
                    if (cont.tab.clearBadgeIfRequired(cont.walletHolder, cont) == suspended) {
                        return suspended;
                    }
                    hasBadge = false;
                }
                // Every path that did not suspend ends here, showing the dot when hasBadge is true
                // and null otherwise.
                cont.tabBadge.show(hasBadge ? DOT : null);
                return Unit.INSTANCE;
            }
        }

        /** The square entry's green dot, on the chats tab. */
        public static final class SquareTab extends RefreshBadgeTask {
            @Override
            public Object runOnMainThread(MainActivityTabManager manager, Continuation continuation) {
                return updateGnbBadge(manager, manager.chats, 0, continuation);
            }

            /** The dot goes on the manager's chats badge; badge and count stay as given. */
            public final Object updateGnbBadge(MainActivityTabManager manager, TabBadge badge, int count, Continuation continuation) {
                UpdateGnbBadgeContinuation cont = continuation instanceof UpdateGnbBadgeContinuation && ((UpdateGnbBadgeContinuation) continuation).label < 0 ? (UpdateGnbBadgeContinuation) continuation : new UpdateGnbBadgeContinuation(this, (ContinuationImpl) continuation);
                // Label 0 is a first call; label 1 is a resume after squareEntryDot.
                cont.label &= Integer.MAX_VALUE;
                Object result = cont.result;
                if (cont.label == 0) {
                    // Only the manager is kept; on resume the flag arrives in cont.result.
                    cont.manager = manager;
                    cont.label = 1;
                    result = MainTabs.squareEntryDot(manager.context, cont);
                    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return result;
                    }
                } else {
                    ResultKt.throwOnFailure(result);
                }
                // A true flag puts the dot on the chats badge, and false hides it.
                cont.manager.chats.show((Boolean) result ? DOT : null);
                return Unit.INSTANCE;
            }
        }

        /** The timeline tab's live mark: a followed account's live (super), else, in its place, one of the user's region (short). */
        public static final class TimelineTab extends RefreshBadgeTask {
            @Override
            public Object runOnMainThread(MainActivityTabManager manager, Continuation continuation) {
                // Starts with the followed-accounts check. The region check runs only when that
                // finds nothing.
                return updateLiveSuperGnbAnimationView(manager, manager.timeline, continuation);
            }

            public final Object updateLiveSuperGnbAnimationView(MainActivityTabManager manager, TabBadge badge, Continuation continuation) {
                UpdateLiveSuperGnbAnimationContinuation cont = continuation instanceof UpdateLiveSuperGnbAnimationContinuation && ((UpdateLiveSuperGnbAnimationContinuation) continuation).label < 0 ? (UpdateLiveSuperGnbAnimationContinuation) continuation : new UpdateLiveSuperGnbAnimationContinuation(this, (ContinuationImpl) continuation);
                cont.label &= Integer.MAX_VALUE;
                Object result = cont.result;
                if (cont.label == 0) {
                    cont.manager = manager;
                    cont.label = 1;
                    // Passing true makes liveOnAir read the followed-accounts set.
                    result = MainTabs.liveOnAir(manager.context, true, cont);
                    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return result;
                    }
                } else {
                    ResultKt.throwOnFailure(result);
                }
                // A followed live wins: the badge shows "LIVE" and the region check is skipped.
                if ((Boolean) result) {
                    cont.manager.timeline.show("LIVE");
                    return Unit.INSTANCE;
                }
                // Passes on this method's own completion, so the region check's result finishes
                // the task directly instead of resuming here.
                return updateLiveShortGnbAnimationView(cont.manager, cont.manager.timeline, cont.getCompletion());
            }

            public final Object updateLiveShortGnbAnimationView(MainActivityTabManager manager, TabBadge badge, Continuation continuation) {
                UpdateLiveShortGnbAnimationContinuation cont = continuation instanceof UpdateLiveShortGnbAnimationContinuation && ((UpdateLiveShortGnbAnimationContinuation) continuation).label < 0 ? (UpdateLiveShortGnbAnimationContinuation) continuation : new UpdateLiveShortGnbAnimationContinuation(this, (ContinuationImpl) continuation);
                cont.label &= Integer.MAX_VALUE;
                Object result = cont.result;
                if (cont.label == 0) {
                    cont.manager = manager;
                    cont.label = 1;
                    // Passing false reads the region set. For example, an empty followed set with
                    // a non-empty region set shows "live", and two empty sets show nothing.
                    result = MainTabs.liveOnAir(manager.context, false, cont);
                    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return result;
                    }
                } else {
                    ResultKt.throwOnFailure(result);
                }
                cont.manager.timeline.show((Boolean) result ? "live" : null);
                return Unit.INSTANCE;
            }
        }

        public static final class CommerceTwBadgeUpdate extends RefreshBadgeTask {
            /**
             * Decided by whoever creates the task.
             */
            public final boolean hasBadge;

            public CommerceTwBadgeUpdate(boolean hasBadge) {
                this.hasBadge = hasBadge;
            }

            @Override
            public Object runOnMainThread(MainActivityTabManager manager, Continuation continuation) {
                // Runs synchronously and returns Unit, so the continuation is not used.
                manager.commerce.show(hasBadge ? DOT : null);
                return Unit.INSTANCE;
            }
        }
    }
}
