/*
 * Frame for the client's getLiveTalkInvitationTicket call: it records how the wait ended, marks
 * itself as resumed and calls the method again with itself, returning either the suspension marker
 * or an Outcome.
 */
package voip.livetalk.continuation;

import core.Outcome;

import java.io.Serializable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: VoIPLiveTalkRemoteClientImpl.kt */
@DebugMetadata(c = "jp.quatenex.line.androic.access.voip.service.VoIPLiveTalkRemoteClientImpl", f = "VoIPLiveTalkRemoteClientImpl.kt", l = {149}, m = "getLiveTalkInvitationTicket-0E7RQCE", v = 2)
public final class GetLiveTalkInvitationTicketContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final VoIPLiveTalkRemoteClientImpl this$0;

    // completion is the caller's continuation; ContinuationImpl resumes it with whatever
    // invokeSuspend finally returns, and this$0 is the client whose method is re-entered.
    public GetLiveTalkInvitationTicketContinuation(VoIPLiveTalkRemoteClientImpl voipLiveTalkRemoteClientImpl, Continuation completion) {
        this.this$0 = voipLiveTalkRemoteClientImpl;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // sign bit marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        Serializable __buzz = this.this$0.getLiveTalkInvitationTicket(null, null, this);
        if (__buzz == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return __buzz;
        }
        // A new Outcome is built for each finished resume.
        return new Outcome<>(__buzz);
    }
}
