/*
 * Re-runs the client's getSquareInfoByChatMid call from this saved frame each time it is resumed,
 * returning the suspension marker unchanged or a finished value wrapped in an Outcome.
 */
package voip.livetalk.continuation;

import core.Outcome;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: VoIPLiveTalkRemoteClientImpl.kt */
@DebugMetadata(c = "jp.quatenex.line.androic.access.voip.service.VoIPLiveTalkRemoteClientImpl", f = "VoIPLiveTalkRemoteClientImpl.kt", l = {189}, m = "getSquareInfoByChatMid-gIAlu-s", v = 2)
public final class GetSquareInfoByChatMidContinuation extends ContinuationImpl {
    // Neither set nor read in this class; as a frame field, any String stored here outlives each
    // suspension of the call.
    public String chatMid;
    public int label;
    public Object result;
    public final VoIPLiveTalkRemoteClientImpl this$0;

    public GetSquareInfoByChatMidContinuation(VoIPLiveTalkRemoteClientImpl voipLiveTalkRemoteClientImpl, Continuation completion) {
        this.this$0 = voipLiveTalkRemoteClientImpl;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // sign bit marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        // The first argument is null; the frame itself is passed as the continuation.
        Object __buzz = this.this$0.getSquareInfoByChatMid(null, this);
        if (__buzz == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return __buzz;
        }
        return new Outcome<>(__buzz);
    }
}
