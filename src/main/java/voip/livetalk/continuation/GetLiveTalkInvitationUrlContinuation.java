/*
 * Re-enters the client's getLiveTalkInvitationUrl call whenever this frame is resumed, first
 * saving the resume value and flagging the frame as resumed through the sign bit of label.
 */
package voip.livetalk.continuation;

import core.Outcome;

import java.io.Serializable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: VoIPLiveTalkRemoteClientImpl.kt */
@DebugMetadata(c = "jp.quatenex.line.androic.access.voip.service.VoIPLiveTalkRemoteClientImpl", f = "VoIPLiveTalkRemoteClientImpl.kt", l = {158}, m = "getLiveTalkInvitationUrl-gIAlu-s", v = 2)
public final class GetLiveTalkInvitationUrlContinuation extends ContinuationImpl {
    public Object result;
    // Negative while the resume flag is set; step 0 with the flag set is Integer.MIN_VALUE.
    public int label;
    public final VoIPLiveTalkRemoteClientImpl this$0;

    // Ties the frame to one client instance and to the caller's continuation, which
    // ContinuationImpl resumes once invokeSuspend returns a value other than the suspension
    // marker.
    public GetLiveTalkInvitationUrlContinuation(VoIPLiveTalkRemoteClientImpl voipLiveTalkRemoteClientImpl, Continuation completion) {
        this.this$0 = voipLiveTalkRemoteClientImpl;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // sign bit marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        Serializable __buzz = this.this$0.getLiveTalkInvitationUrl(null, this);
        // A repeated suspension returns the marker itself; only a finished value is wrapped in
        // Outcome.
        if (__buzz == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return __buzz;
        }
        return new Outcome<>(__buzz);
    }
}
