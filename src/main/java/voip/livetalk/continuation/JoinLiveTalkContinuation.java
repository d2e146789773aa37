package voip.livetalk.continuation;

/* compiled from: VoIPLiveTalkRemoteClientImpl.kt */
@qp8.f_2(c = "jp.quatenex.line.androic.access.voip.service.VoIPLiveTalkRemoteClientImpl", f = "VoIPLiveTalkRemoteClientImpl.kt", l = {256}, m = "joinLiveTalk-BWLJW6A", v = 2)
public final class JoinLiveTalkContinuation extends qp8.d_2 {
    // Saved state for one suspended joinLiveTalk call on this$0.
    public Object result;
    public int label;
    public final VoIPLiveTalkRemoteClientImpl this$0;

    public JoinLiveTalkContinuation(VoIPLiveTalkRemoteClientImpl voipLiveTalkRemoteClientImpl, qp8.d_2 completion) {
        this.this$0 = voipLiveTalkRemoteClientImpl;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // sign bit marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        // Re-enters joinLiveTalk with this object; the other arguments are null, false and 0 here.
        Object __buzz = this.this$0.joinLiveTalk(null, false, 0, this);
        // A repeated suspension returns the marker itself, not a wrapped value.
        if (__buzz == pp8.a_2.COROUTINE_SUSPENDED) {
            return __buzz;
        }
        return new ip8.q_2<>(__buzz);
    }
}
