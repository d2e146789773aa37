package voip.livetalk.continuation;

import java.io.Serializable;
import java.util.List;

/* compiled from: VoIPLiveTalkRemoteClientImpl.kt */
@qp8.f_2(c = "jp.quatenex.line.androic.access.voip.service.VoIPLiveTalkRemoteClientImpl", f = "VoIPLiveTalkRemoteClientImpl.kt", l = {171}, m = "getLiveTalkSpeakersForNonMember-0E7RQCE", v = 2)
public final class GetLiveTalkSpeakersForNonMemberContinuation extends qp8.d_2 {
    // Saved state for one suspended getLiveTalkSpeakersForNonMember call on this$0.
    public int label;
    public Object result;
    // Carried on this object between suspensions; invokeSuspend neither reads nor writes it.
    public List speakers;
    public final VoIPLiveTalkRemoteClientImpl this$0;

    public GetLiveTalkSpeakersForNonMemberContinuation(VoIPLiveTalkRemoteClientImpl voipLiveTalkRemoteClientImpl, qp8.d_2 completion) {
        this.this$0 = voipLiveTalkRemoteClientImpl;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // sign bit marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        Serializable __buzz = this.this$0.getLiveTalkSpeakersForNonMember(null, null, this);
        // COROUTINE_SUSPENDED passes up unwrapped, so the caller never takes it for a result.
        if (__buzz == pp8.a_2.COROUTINE_SUSPENDED) {
            return __buzz;
        }
        return new ip8.q_2<>(__buzz);
    }
}
