/*
 * Clears a ring tone, identified by toneId, on the talk service and reports the result as an
 * Outcome instead of an exception.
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
 * Clears the ring tone on the talk service. Success yields Unit.INSTANCE, and any non-cancellation
 * exception is caught and wrapped rather than thrown.
 */
@DebugMetadata(c = "jp.quatenex.line.androic.access.voip.feature.VoIPToneModuleImpl$requestClearTalkServerRingTone-gIAlu-s$$inlined$ioRunCatching-gIAlu-s$1", f = "VoIPToneModuleImpl.kt", l = {}, m = "invokeSuspend", v = 2)
public final class RequestClearTalkServerRingToneRunCatching extends SuspendLambda implements Function2<Object, Object, Object> {
    // Id handed to clearRingTone; create copies it into every new instance.
    public final String toneId;

    public RequestClearTalkServerRingToneRunCatching(String toneId, Continuation continuation) {
        super(2, continuation);
        this.toneId = toneId;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new RequestClearTalkServerRingToneRunCatching(this.toneId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Makes a fresh instance and runs its body at once with Unit as the resumed value.
        return ((RequestClearTalkServerRingToneRunCatching) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object outcome;
        // Rethrows a failed Result passed in on resume.
        ResultKt.throwOnFailure(obj);
        try {
            TalkServiceProvider.get().clearRingTone(this.toneId);
            // Reached only if clearRingTone returns normally, so a Unit outcome means the call
            // completed.
            outcome = Unit.INSTANCE;
        } catch (CancellationException e) {
            // Cancellation propagates instead of being stored as a failure.
            throw e;
        } catch (Exception e) {
            outcome = new Outcome.Failure(e);
        }
        // One exit for both paths: the Outcome holds Unit or an Outcome.Failure.
        return new Outcome<>(outcome);
    }
}
