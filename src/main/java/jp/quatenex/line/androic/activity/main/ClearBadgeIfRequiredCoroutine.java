/*
 * A one-shot coroutine body that switches off the badge flag in a wallet holder's badge store. The
 * holder is captured at construction, and create carries it into each fresh instance, so whichever
 * scope invokes it, the body clears the same store and returns Unit without suspending.
 */
package jp.quatenex.line.androic.activity.main;

import com.linecorp.wallet.WalletHolder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "jp.quatenex.line.androic.activity.main.MainActivityTabManager$RefreshBadgeTask$WalletOrMiniTabCommon$clearBadgeIfRequired$2", f = "MainActivityTabManager.kt", l = {}, m = "invokeSuspend", v = 2)
public final class ClearBadgeIfRequiredCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // Captured holder whose badgeStore the body writes; it is final, so every copy made by create
    // shares it.
    public final WalletHolder walletHolder;

    public ClearBadgeIfRequiredCoroutine(WalletHolder walletHolder, Continuation<? super ClearBadgeIfRequiredCoroutine> continuation) {
        // Arity 2 matches the Function2 shape: a scope argument plus the continuation.
        super(2, (Continuation) continuation);
        this.walletHolder = walletHolder;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ClearBadgeIfRequiredCoroutine(walletHolder, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ClearBadgeIfRequiredCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so a failed start never touches
        // the store.
        ResultKt.throwOnFailure(result);
        walletHolder.badgeStore.setHasBadge(false);
        return Unit.INSTANCE;
    }
}
