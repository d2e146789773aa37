package app.voip.tone;

import aq8.p_2;

import et8.m0_2;

import ip8.i0_2;
import ip8.q_2;
import ip8.r_2;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;

import pp8.a_2;

import qp8.f_2;
import qp8.k_2;

import talkmodel.RingTone;

import talkservice.TalkServiceProvider;

import voiptone.TalkServerTone;

/**
 * Runs getRingTone on the talk service and returns the outcome wrapped in q_2 instead of throwing.
 * Cancellation is the only exception that escapes.
 */
@f_2(c = "jp.quatenex.line.androic.access.voip.feature.VoIPToneModuleImpl$getRingToneOnTalkServer-IoAF18A$$inlined$ioRunCatching-gIAlu-s$1", f = "VoIPToneModuleImpl.kt", l = {}, m = "invokeSuspend", v = 2)
public final class GetRingToneOnTalkServerRunCatching extends k_2 implements p_2 {
    public final VoIPToneModuleImpl module;

    public GetRingToneOnTalkServerRunCatching(Continuation continuation, VoIPToneModuleImpl module) {
        super(2, continuation);
        this.module = module;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return (Continuation<i0_2>) (Continuation) new GetRingToneOnTalkServerRunCatching(continuation, this.module);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((GetRingToneOnTalkServerRunCatching) (Object) create(scope, (Continuation) continuation)).invokeSuspend(i0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object outcome;
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        r_2.b(obj);
        try {
            RingTone ringTone = TalkServiceProvider.get().getRingTone();
            // A null ring tone becomes an IllegalStateException, so the catch below reports it
            // like any other error.
            if (ringTone != null) {
                TalkServerTone tone = new TalkServerTone(ringTone.id, ringTone.trackId, ringTone.title, ringTone.artist);
                return new q_2<>(tone);
            }
            throw new IllegalStateException("tone is null");
        } catch (CancellationException e) {
            throw e;
        } catch (Exception e) {
            outcome = new q_2.a_2(e);
            return new q_2<>(outcome);
        }
    }
}
