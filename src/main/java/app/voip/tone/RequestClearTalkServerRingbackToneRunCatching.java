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

import talkservice.TalkServiceProvider;

/**
 * Clears the ringback tone on the talk service. Success yields i0_2.a, and any non-cancellation
 * exception is caught and wrapped rather than thrown.
 */
@f_2(c = "jp.quatenex.line.androic.access.voip.feature.VoIPToneModuleImpl$requestClearTalkServerRingbackTone-IoAF18A$$inlined$ioRunCatching-gIAlu-s$1", f = "VoIPToneModuleImpl.kt", l = {}, m = "invokeSuspend", v = 2)
public final class RequestClearTalkServerRingbackToneRunCatching extends k_2 implements p_2 {
    // arity comes from the caller. create always passes 2, matching the two-argument invoke.
    public RequestClearTalkServerRingbackToneRunCatching(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return (Continuation<i0_2>) (Continuation) new RequestClearTalkServerRingbackToneRunCatching(2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RequestClearTalkServerRingbackToneRunCatching) (Object) create(scope, (Continuation) continuation)).invokeSuspend(i0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object outcome;
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        r_2.b(obj);
        try {
            TalkServiceProvider.get().clearRingbackTone();
            outcome = i0_2.a;
        } catch (CancellationException e) {
            throw e;
        } catch (Exception e) {
            outcome = new q_2.a_2(e);
        }
        return new q_2<>(outcome);
    }
}
