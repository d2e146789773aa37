/*
 * Keeps the progress of the client's cancelToSpeak call between suspensions and re-enters that
 * call each time the frame is resumed, wrapping a finished result in an Outcome.
 */
package voip.livetalk.continuation;

import core.Outcome;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: VoIPLiveTalkRemoteClientImpl.kt */
@DebugMetadata(c = "jp.quatenex.line.androic.access.voip.service.VoIPLiveTalkRemoteClientImpl", f = "VoIPLiveTalkRemoteClientImpl.kt", l = {117}, m = "cancelToSpeak-gIAlu-s", v = 2)
public final class CancelToSpeakContinuation extends ContinuationImpl {
    public Object result;
    // Low 31 bits hold the step reached; resuming sets only bit 31, so step 1 becomes 0x80000001
    // and clearing that bit gives 1 again.
    public int label;
    public final VoIPLiveTalkRemoteClientImpl this$0;

    public CancelToSpeakContinuation(VoIPLiveTalkRemoteClientImpl voipLiveTalkRemoteClientImpl, Continuation completion) {
        this.this$0 = voipLiveTalkRemoteClientImpl;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // sign bit marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        // Apart from this frame, every argument is null.
        Object __buzz = this.this$0.cancelToSpeak(null, this);
        if (__buzz == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return __buzz;
        }
        return new Outcome<>(__buzz);
    }
}
