/*
 * Fetches the ringback tone set on the talk service, converts it through the module's
 * convertRingbackTone and reports either the converted value or an Outcome.Failure inside an
 * Outcome.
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

import talkmodel.RingbackTone;

import talkservice.TalkServiceProvider;

/**
 * Runs getRingbackTone on the talk service and returns the outcome wrapped in Outcome instead of
 * throwing. Cancellation is the only exception that escapes.
 */
@DebugMetadata(c = "jp.quatenex.line.androic.access.voip.feature.VoIPToneModuleImpl$getRingbackToneOnTalkServer-IoAF18A$$inlined$ioRunCatching-gIAlu-s$1", f = "VoIPToneModuleImpl.kt", l = {}, m = "invokeSuspend", v = 2)
public final class GetRingbackToneOnTalkServerRunCatching extends SuspendLambda implements Function2<Object, Object, Object> {
    // Passed along to each new instance by create; conversion uses the static convertRingbackTone,
    // not this field.
    public final VoIPToneModuleImpl module;

    public GetRingbackToneOnTalkServerRunCatching(Continuation continuation, VoIPToneModuleImpl module) {
        super(2, continuation);
        this.module = module;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new GetRingbackToneOnTalkServerRunCatching(continuation, this.module);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Creates a fresh instance and runs its body immediately with Unit.
        return ((GetRingbackToneOnTalkServerRunCatching) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object outcome;
        // Rethrows a failed Result passed in on resume.
        ResultKt.throwOnFailure(obj);
        try {
            RingbackTone ringbackTone = TalkServiceProvider.get().getRingbackTone();
            if (ringbackTone != null) {
                outcome = VoIPToneModuleImpl.convertRingbackTone(ringbackTone);
                return new Outcome<>(outcome);
            }
            // A null ringback tone is thrown inside the try and ends up as a Failure carrying this
            // message.
            throw new IllegalStateException("tone is null");
        } catch (CancellationException e) {
            // Cancellation is rethrown so it keeps propagating through the coroutine.
            throw e;
        } catch (Exception e) {
            // Other exceptions, including one from convertRingbackTone, are kept in the returned
            // Outcome as an Outcome.Failure.
            outcome = new Outcome.Failure(e);
            return new Outcome<>(outcome);
        }
    }
}
