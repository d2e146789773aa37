/*
 * Frame for the client's kickOut call; resuming it saves the value, sets the resume flag in label
 * and calls kickOut again with itself, returning the suspension marker or an Outcome.
 */
package voip.livetalk.continuation;

import core.Outcome;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: VoIPLiveTalkRemoteClientImpl.kt */
@DebugMetadata(c = "jp.quatenex.line.androic.access.voip.service.VoIPLiveTalkRemoteClientImpl", f = "VoIPLiveTalkRemoteClientImpl.kt", l = {292}, m = "kickOut-0E7RQCE", v = 2)
public final class KickOutContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final VoIPLiveTalkRemoteClientImpl this$0;

    // this$0 picks the client to re-enter; completion is the caller's continuation, which
    // ContinuationImpl resumes with the final value.
    public KickOutContinuation(VoIPLiveTalkRemoteClientImpl voipLiveTalkRemoteClientImpl, Continuation completion) {
        this.this$0 = voipLiveTalkRemoteClientImpl;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // sign bit marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        Object __buzz = this.this$0.kickOut(null, null, this);
        if (__buzz == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return __buzz;
        }
        // Each finished resume yields a fresh Outcome around the value.
        return new Outcome<>(__buzz);
    }
}
