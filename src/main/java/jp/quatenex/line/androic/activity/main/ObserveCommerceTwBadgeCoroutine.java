/*
 * Handles each Boolean emitted for the commerce TW tab badge. It queues a CommerceTwBadgeUpdate
 * carrying that value on the tab manager, then asks the manager to refresh badges. Unlike the
 * scope-taking lambdas, create receives the emitted value and stores it in hasBadge on the new
 * instance. Because invoke always goes through create, each emission runs on its own copy.
 */
package jp.quatenex.line.androic.activity.main;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "jp.quatenex.line.androic.activity.main.MainActivityTabManager$observeCommerceTwTabBadge$1", f = "MainActivityTabManager.kt", l = {}, m = "invokeSuspend", v = 2)
public final class ObserveCommerceTwBadgeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Per-instance copy of the emitted value, set by create before invokeSuspend reads it.
    public boolean hasBadge;

    public final MainActivityTabManager manager;

    public ObserveCommerceTwBadgeCoroutine(MainActivityTabManager mainActivityTabManager, Continuation<? super ObserveCommerceTwBadgeCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.manager = mainActivityTabManager;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        ObserveCommerceTwBadgeCoroutine observeCommerceTwBadgeCoroutine = new ObserveCommerceTwBadgeCoroutine(manager, (Continuation) continuation);
        // The value must be a Boolean: anything else fails the cast with a ClassCastException, and
        // null fails on unboxing with a NullPointerException.
        observeCommerceTwBadgeCoroutine.hasBadge = ((Boolean) value).booleanValue();
        return (Continuation<Unit>) (Continuation) observeCommerceTwBadgeCoroutine;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ((Boolean) value).booleanValue();
        return ((ObserveCommerceTwBadgeCoroutine) (Object) create((Boolean) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        boolean hasBadge = this.hasBadge;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        MainActivityTabManager.RefreshBadgeTask.CommerceTwBadgeUpdate update = new MainActivityTabManager.RefreshBadgeTask.CommerceTwBadgeUpdate(hasBadge);
        MainActivityTabManager manager = this.manager;
        // Queues the update first, then triggers the refresh on the same manager; swapping the two
        // would request a refresh before this update is queued.
        manager.addRefreshBadgeTask(update);
        MainActivityTabManager.refreshBadges(manager);
        return Unit.INSTANCE;
    }
}
