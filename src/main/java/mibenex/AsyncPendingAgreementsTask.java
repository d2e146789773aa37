/*
 * Runs the manager's pending-agreement update inside a coroutine and turns its outcome into a
 * Boolean. The task never passes on an exception from the update itself. Only a failed resume,
 * rethrown before the try, escapes as an exception. create and invoke make a fresh instance per
 * launch around the same manager.
 */
package mibenex;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "jp.quatenex.line.androic.mibenex.MibeNexBo$asyncPendingAgreements$2", f = "MibeNexBo.kt", l = {}, m = "invokeSuspend", v = 2)
public final class AsyncPendingAgreementsTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MibeNexBo manager;

    public AsyncPendingAgreementsTask(MibeNexBo mibeNexBo, Continuation<? super AsyncPendingAgreementsTask> continuation) {
        super(2, (Continuation) continuation);
        this.manager = mibeNexBo;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AsyncPendingAgreementsTask(this.manager, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AsyncPendingAgreementsTask) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // This starts false, so any throw before the assignment below leaves false as the answer.
        boolean succeeded = false;
        try {
            // Called with the manager as its argument, not through an instance method.
            MibeNexBo.updatePendingAgreements(this.manager);
            succeeded = true;
        } catch (Throwable ignored) {
            // any failure is reported through the returned flag
        }
        // True only when the update returned without throwing; false covers every Throwable,
        // errors as well as exceptions.
        return Boolean.valueOf(succeeded);
    }
}
