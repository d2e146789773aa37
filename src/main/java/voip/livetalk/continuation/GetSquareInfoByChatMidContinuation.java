package voip.livetalk.continuation;

/* compiled from: VoIPLiveTalkRemoteClientImpl.kt */
@qp8.f_2(c = "jp.quatenex.line.androic.access.voip.service.VoIPLiveTalkRemoteClientImpl", f = "VoIPLiveTalkRemoteClientImpl.kt", l = {189}, m = "getSquareInfoByChatMid-gIAlu-s", v = 2)
public final class GetSquareInfoByChatMidContinuation extends qp8.d_2 {
    // Carried on this object between suspensions; invokeSuspend neither reads nor writes it.
    public String chatMid;
    // Saved state for one suspended getSquareInfoByChatMid call on this$0.
    public int label;
    public Object result;
    public final VoIPLiveTalkRemoteClientImpl this$0;

    public GetSquareInfoByChatMidContinuation(VoIPLiveTalkRemoteClientImpl voipLiveTalkRemoteClientImpl, qp8.d_2 completion) {
        this.this$0 = voipLiveTalkRemoteClientImpl;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // sign bit marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        Object __buzz = this.this$0.getSquareInfoByChatMid(null, this);
        // A repeated suspension returns the marker itself; only a finished value is wrapped.
        if (__buzz == pp8.a_2.COROUTINE_SUSPENDED) {
            return __buzz;
        }
        return new ip8.q_2<>(__buzz);
    }
}
