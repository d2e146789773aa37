package voip.livetalk.continuation;

/* compiled from: VoIPLiveTalkRemoteClientImpl.kt */
@qp8.f_2(c = "jp.quatenex.line.androic.access.voip.service.VoIPLiveTalkRemoteClientImpl", f = "VoIPLiveTalkRemoteClientImpl.kt", l = {286}, m = "kicOutNonMembers-gIAlu-s", v = 2)
public final class KickOutNonMembersContinuation extends qp8.d_2 {
    // Saved state for one suspended kicOutNonMembers call on this$0.
    public int label;
    public Object result;
    public final VoIPLiveTalkRemoteClientImpl this$0;

    public KickOutNonMembersContinuation(VoIPLiveTalkRemoteClientImpl voipLiveTalkRemoteClientImpl, qp8.d_2 completion) {
        this.this$0 = voipLiveTalkRemoteClientImpl;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // sign bit marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        // Re-enters kicOutNonMembers with this object; its other argument is null here.
        Object __buzz = this.this$0.kicOutNonMembers(null, this);
        // COROUTINE_SUSPENDED passes up unwrapped, so it is never taken for a result.
        if (__buzz == pp8.a_2.COROUTINE_SUSPENDED) {
            return __buzz;
        }
        return new ip8.q_2<>(__buzz);
    }
}
