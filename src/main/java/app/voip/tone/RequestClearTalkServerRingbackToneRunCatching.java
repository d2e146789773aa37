/*
 * Holds no captured state; create makes each new instance with arity 2 and the given continuation,
 * and invokeSuspend makes the single clearRingbackTone call.
 */
package app.voip.tone;

import core.Outcome;

import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import talkservice.TalkServiceProvider;

/**
 * Clears the ringback tone on the talk service. Success yields Unit.INSTANCE, and any non-cancellation
 * exception is caught and wrapped rather than thrown.
 */
@DebugMetadata(c = "jp.quatenex.line.androic.access.voip.feature.VoIPToneModuleImpl$requestClearTalkServerRingbackTone-IoAF18A$$inlined$ioRunCatching-gIAlu-s$1", f = "VoIPToneModuleImpl.kt", l = {}, m = "invokeSuspend", v = 2)
public final class RequestClearTalkServerRingbackToneRunCatching extends SuspendLambda implements Function2<Object, Object, Object> {
    // arity is handed to SuspendLambda; create always passes 2, matching the two arguments of
    // invoke.
    public RequestClearTalkServerRingbackToneRunCatching(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new RequestClearTalkServerRingbackToneRunCatching(2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Fresh instance per call, run immediately with Unit as the resumed value.
        return ((RequestClearTalkServerRingbackToneRunCatching) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object outcome;
        // Rethrows a failed Result passed in on resume.
        ResultKt.throwOnFailure(obj);
        try {
            TalkServiceProvider.get().clearRingbackTone();
            // Set only after clearRingbackTone returns normally.
            outcome = Unit.INSTANCE;
        } catch (CancellationException e) {
            // Rethrown so cancellation is not recorded as a failure.
            throw e;
        } catch (Exception e) {
            outcome = new Outcome.Failure(e);
        }
        // Callers inspect the returned Outcome, holding Unit or an Outcome.Failure, rather than
        // catching.
        return new Outcome<>(outcome);
    }
}
