/*
 * Holds the state of onCustomTabCallback$suspendImpl across its suspension. On resume it saves the
 * result, flags the label and calls back into that function with the same handler.
 */
package mibenex;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.quatenex.line.androic.mibenex.BotUseAgreementHandler", f = "BotUseAgreementHandler.kt", l = {104}, m = "onCustomTabCallback$suspendImpl", v = 2)
public final class OnCustomTabCallbackContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BotUseAgreementHandler handler;

    public OnCustomTabCallbackContinuation(BotUseAgreementHandler botUseAgreementHandler, Continuation completion) {
        super(completion);
        this.handler = botUseAgreementHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as resumed from this continuation
        this.label |= Integer.MIN_VALUE;
        // The second argument is always passed as null when resuming, so that function must cope
        // with it being null.
        return BotUseAgreementHandler.onCustomTabCallback$suspendImpl(this.handler, null, this);
    }
}
