package voip.livetalk.continuation;

import java.io.Serializable;

/* compiled from: VoIPLiveTalkRemoteClientImpl.kt */
@qp8.f_2(c = "jp.quatenex.line.androic.access.voip.service.VoIPLiveTalkRemoteClientImpl", f = "VoIPLiveTalkRemoteClientImpl.kt", l = {238}, m = "inviteToSpeak-0E7RQCE", v = 2)
public final class InviteToSpeakContinuation extends qp8.d_2 {
    // Saved state for one suspended inviteToSpeak call on this$0.
    public Object result;
    public int label;
    public final VoIPLiveTalkRemoteClientImpl this$0;

    public InviteToSpeakContinuation(VoIPLiveTalkRemoteClientImpl voipLiveTalkRemoteClientImpl, qp8.d_2 completion) {
        this.this$0 = voipLiveTalkRemoteClientImpl;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // sign bit marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        // Re-enters inviteToSpeak with this object; both other arguments are null here.
        Serializable __buzz = this.this$0.inviteToSpeak(null, null, this);
        // COROUTINE_SUSPENDED passes up unwrapped, so the caller never takes it for a result.
        if (__buzz == pp8.a_2.COROUTINE_SUSPENDED) {
            return __buzz;
        }
        return new ip8.q_2<>(__buzz);
    }
}
