package voip.livetalk.continuation;

/* compiled from: VoIPLiveTalkRemoteClientImpl.kt */
@qp8.f_2(c = "jp.quatenex.line.androic.access.voip.service.VoIPLiveTalkRemoteClientImpl", f = "VoIPLiveTalkRemoteClientImpl.kt", l = {204}, m = "inviteToChangeRole-BWLJW6A", v = 2)
public final class InviteToChangeRoleContinuation extends qp8.d_2 {
    // Saved state for one suspended inviteToChangeRole call on this$0.
    public Object result;
    public int label;
    public final VoIPLiveTalkRemoteClientImpl this$0;

    public InviteToChangeRoleContinuation(VoIPLiveTalkRemoteClientImpl voipLiveTalkRemoteClientImpl, qp8.d_2 completion) {
        this.this$0 = voipLiveTalkRemoteClientImpl;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // sign bit marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        // Re-enters inviteToChangeRole with this object; its three other arguments are null here.
        Object __buzz = this.this$0.inviteToChangeRole(null, null, null, this);
        // COROUTINE_SUSPENDED passes up unwrapped, so it is never taken for a result.
        if (__buzz == pp8.a_2.COROUTINE_SUSPENDED) {
            return __buzz;
        }
        return new ip8.q_2<>(__buzz);
    }
}
