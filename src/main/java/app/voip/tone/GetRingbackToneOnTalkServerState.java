package app.voip.tone;

import ip8.q_2;

import pp8.a_2;

import qp8.d_2;
import qp8.f_2;

@f_2(c = "jp.quatenex.line.androic.access.voip.feature.VoIPToneModuleImpl", f = "VoIPToneModuleImpl.kt", l = {264}, m = "getRingbackToneOnTalkServer-IoAF18A", v = 2)
public final class GetRingbackToneOnTalkServerState extends d_2 {
    public Object result;
    public int label;
    public final VoIPToneModuleImpl module;

    public GetRingbackToneOnTalkServerState(VoIPToneModuleImpl module, d_2 continuation) {
        super(continuation);
        this.module = module;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value, sets label's top bit and re-enters getRingbackToneOnTalkServer
        // with this object. A suspended marker is returned as is; any other outcome is wrapped in
        // q_2.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.module.getRingbackToneOnTalkServer(this);
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        if (outcome == suspended) {
            return outcome;
        }
        return new q_2<>(outcome);
    }
}
