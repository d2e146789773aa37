/*
 * Fetches the ring tone set on the talk service and reports it as an Outcome that holds either a
 * TalkServerTone or an Outcome.Failure.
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

import talkmodel.RingTone;

import talkservice.TalkServiceProvider;

import voiptone.TalkServerTone;

/**
 * Runs getRingTone on the talk service and returns the outcome wrapped in Outcome instead of throwing.
 * Cancellation is the only exception that escapes.
 */
@DebugMetadata(c = "jp.quatenex.line.androic.access.voip.feature.VoIPToneModuleImpl$getRingToneOnTalkServer-IoAF18A$$inlined$ioRunCatching-gIAlu-s$1", f = "VoIPToneModuleImpl.kt", l = {}, m = "invokeSuspend", v = 2)
public final class GetRingToneOnTalkServerRunCatching extends SuspendLambda implements Function2<Object, Object, Object> {
    // Carried into each new instance by create; the body itself reaches the service through
    // TalkServiceProvider.
    public final VoIPToneModuleImpl module;

    public GetRingToneOnTalkServerRunCatching(Continuation continuation, VoIPToneModuleImpl module) {
        super(2, continuation);
        this.module = module;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new GetRingToneOnTalkServerRunCatching(continuation, this.module);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance and runs its body at once with Unit as the resumed value.
        return ((GetRingToneOnTalkServerRunCatching) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object outcome;
        ResultKt.throwOnFailure(obj);
        try {
            RingTone ringTone = TalkServiceProvider.get().getRingTone();
            if (ringTone != null) {
                // Copies id, trackId, title and artist from the service's RingTone into the
                // module's TalkServerTone.
                TalkServerTone tone = new TalkServerTone(ringTone.id, ringTone.trackId, ringTone.title, ringTone.artist);
                return new Outcome<>(tone);
            }
            // A null tone is thrown inside the try, so the catch below turns it into a Failure
            // carrying this message rather than letting it escape.
            throw new IllegalStateException("tone is null");
        } catch (CancellationException e) {
            // Rethrown so coroutine cancellation reaches the caller instead of being stored as a
            // failure.
            throw e;
        } catch (Exception e) {
            // Any other exception is stored, not thrown: the returned Outcome holds an
            // Outcome.Failure with it.
            outcome = new Outcome.Failure(e);
            return new Outcome<>(outcome);
        }
    }
}
