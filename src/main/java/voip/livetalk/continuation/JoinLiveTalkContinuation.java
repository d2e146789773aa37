/*
 * Resumes the client's joinLiveTalk call from its saved frame: the resume value is kept in result,
 * label is flagged, and the call is re-entered, yielding the suspension marker or an Outcome.
 */
package voip.livetalk.continuation;

import core.Outcome;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: VoIPLiveTalkRemoteClientImpl.kt */
@DebugMetadata(c = "jp.quatenex.line.androic.access.voip.service.VoIPLiveTalkRemoteClientImpl", f = "VoIPLiveTalkRemoteClientImpl.kt", l = {256}, m = "joinLiveTalk-BWLJW6A", v = 2)
public final class JoinLiveTalkContinuation extends ContinuationImpl {
    public Object result;
    // Bit 31 doubles as a resume flag; for example, step 2 with the flag set becomes 0x80000002.
    public int label;
    public final VoIPLiveTalkRemoteClientImpl this$0;

    public JoinLiveTalkContinuation(VoIPLiveTalkRemoteClientImpl voipLiveTalkRemoteClientImpl, Continuation completion) {
        this.this$0 = voipLiveTalkRemoteClientImpl;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // sign bit marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        // Beside this frame the call gets null, false and 0, so no caller data arrives through its
        // other parameters.
        Object __buzz = this.this$0.joinLiveTalk(null, false, 0, this);
        if (__buzz == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return __buzz;
        }
        return new Outcome<>(__buzz);
    }
}
