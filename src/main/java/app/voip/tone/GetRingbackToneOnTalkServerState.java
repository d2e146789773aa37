package app.voip.tone;

import core.Outcome;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.quatenex.line.androic.access.voip.feature.VoIPToneModuleImpl", f = "VoIPToneModuleImpl.kt", l = {264}, m = "getRingbackToneOnTalkServer-IoAF18A", v = 2)
public final class GetRingbackToneOnTalkServerState extends ContinuationImpl {
    public Object result;
    public int label;
    public final VoIPToneModuleImpl module;

    public GetRingbackToneOnTalkServerState(VoIPToneModuleImpl module, Continuation continuation) {
        super(continuation);
        this.module = module;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value, sets label's top bit and re-enters getRingbackToneOnTalkServer
        // with this object. A suspended marker is returned as is; any other outcome is wrapped in
        // Outcome.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.module.getRingbackToneOnTalkServer(this);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (outcome == suspended) {
            return outcome;
        }
        return new Outcome<>(outcome);
    }
}
