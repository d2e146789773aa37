package voip.livetalk.continuation;

/* compiled from: VoIPLiveTalkRemoteClientImpl.kt */
@qp8.f_2(c = "jp.quatenex.line.androic.access.voip.service.VoIPLiveTalkRemoteClientImpl", f = "VoIPLiveTalkRemoteClientImpl.kt", l = {117}, m = "cancelToSpeak-gIAlu-s", v = 2)
public final class CancelToSpeakContinuation extends qp8.d_2 {
    // Saved state for one suspended cancelToSpeak call on this$0.
    public Object result;
    public int label;
    public final VoIPLiveTalkRemoteClientImpl this$0;

    public CancelToSpeakContinuation(VoIPLiveTalkRemoteClientImpl voipLiveTalkRemoteClientImpl, qp8.d_2 completion) {
        this.this$0 = voipLiveTalkRemoteClientImpl;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // sign bit marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        // Re-enters cancelToSpeak with this object; its other argument is null here.
        Object __buzz = this.this$0.cancelToSpeak(null, this);
        // COROUTINE_SUSPENDED goes back up unwrapped, so the caller never takes it for a result.
        if (__buzz == pp8.a_2.COROUTINE_SUSPENDED) {
            return __buzz;
        }
        return new ip8.q_2<>(__buzz);
    }
}
