package app.voip.tone;

import ip8.q_2;

import pp8.a_2;

import qp8.d_2;
import qp8.f_2;

@f_2(c = "jp.quatenex.line.androic.access.voip.feature.VoIPToneModuleImpl", f = "VoIPToneModuleImpl.kt", l = {264}, m = "requestClearTalkServerRingTone-gIAlu-s", v = 2)
public final class RequestClearTalkServerRingToneState extends d_2 {
    public Object result;
    public int label;
    public final VoIPToneModuleImpl module;

    public RequestClearTalkServerRingToneState(VoIPToneModuleImpl module, d_2 continuation) {
        super(continuation);
        this.module = module;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value, sets label's top bit and re-enters
        // requestClearTalkServerRingTone with this object. The tone id is passed as null on
        // re-entry. A suspended marker is returned as is.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.module.requestClearTalkServerRingTone(null, this);
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        if (outcome == suspended) {
            return outcome;
        }
        return new q_2<>(outcome);
    }
}
