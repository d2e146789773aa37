package voip.livetalk.continuation;

import java.io.Serializable;

/* compiled from: VoIPLiveTalkRemoteClientImpl.kt */
@qp8.f_2(c = "jp.quatenex.line.androic.access.voip.service.VoIPLiveTalkRemoteClientImpl", f = "VoIPLiveTalkRemoteClientImpl.kt", l = {149}, m = "getLiveTalkInvitationTicket-0E7RQCE", v = 2)
public final class GetLiveTalkInvitationTicketContinuation extends qp8.d_2 {
    // Saved state for one suspended getLiveTalkInvitationTicket call on this$0.
    public Object result;
    public int label;
    public final VoIPLiveTalkRemoteClientImpl this$0;

    public GetLiveTalkInvitationTicketContinuation(VoIPLiveTalkRemoteClientImpl voipLiveTalkRemoteClientImpl, qp8.d_2 completion) {
        this.this$0 = voipLiveTalkRemoteClientImpl;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // sign bit marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        // Re-enters getLiveTalkInvitationTicket with this object; both other arguments are null
        // here.
        Serializable __buzz = this.this$0.getLiveTalkInvitationTicket(null, null, this);
        // COROUTINE_SUSPENDED must pass through unchanged, otherwise it would be wrapped as a
        // finished value.
        if (__buzz == pp8.a_2.COROUTINE_SUSPENDED) {
            return __buzz;
        }
        return new ip8.q_2<>(__buzz);
    }
}
