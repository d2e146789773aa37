/*
 * Carries the state of the client's getLiveTalkSpeakersForNonMember call across suspensions; on
 * each resume it re-enters that call with itself and wraps a finished value in an Outcome, passing
 * the suspension marker through untouched.
 */
package voip.livetalk.continuation;

import core.Outcome;

import java.io.Serializable;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: VoIPLiveTalkRemoteClientImpl.kt */
@DebugMetadata(c = "jp.quatenex.line.androic.access.voip.service.VoIPLiveTalkRemoteClientImpl", f = "VoIPLiveTalkRemoteClientImpl.kt", l = {171}, m = "getLiveTalkSpeakersForNonMember-0E7RQCE", v = 2)
public final class GetLiveTalkSpeakersForNonMemberContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    // Not touched in this class; as a field rather than a local, a list stored in it lives as long
    // as this frame does, across suspensions.
    public List speakers;
    public final VoIPLiveTalkRemoteClientImpl this$0;

    public GetLiveTalkSpeakersForNonMemberContinuation(VoIPLiveTalkRemoteClientImpl voipLiveTalkRemoteClientImpl, Continuation completion) {
        this.this$0 = voipLiveTalkRemoteClientImpl;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // sign bit marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        // Both leading arguments are null; only this frame carries data into the call.
        Serializable __buzz = this.this$0.getLiveTalkSpeakersForNonMember(null, null, this);
        if (__buzz == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return __buzz;
        }
        return new Outcome<>(__buzz);
    }
}
