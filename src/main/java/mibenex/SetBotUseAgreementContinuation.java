/*
 * Holds the state of setBotUseAgreement across its suspension. On resume it saves the result and
 * calls back into the manager.
 */
package mibenex;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.quatenex.line.androic.mibenex.MibeNexBo", f = "MibeNexBo.kt", l = {126}, m = "setBotUseAgreement", v = 2)
public final class SetBotUseAgreementContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MibeNexBo manager;

    public SetBotUseAgreementContinuation(MibeNexBo mibeNexBo, Continuation completion) {
        super(completion);
        this.manager = mibeNexBo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as resumed from this continuation
        this.label |= Integer.MIN_VALUE;
        // The flag is always passed as false when resuming; the saved label, not this argument,
        // decides where execution continues.
        return this.manager.setBotUseAgreement(false, this);
    }
}
