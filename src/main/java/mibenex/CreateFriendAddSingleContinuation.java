/*
 * Holds the state of createFriendAddSingle across its suspension points. On resume it stores the
 * result, flags the label and calls back into the handler, which reads the saved fields to carry
 * on from where it stopped.
 */
package mibenex;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import friendadd.FriendAddResult;

@DebugMetadata(c = "jp.quatenex.line.androic.mibenex.BotUseAgreementForBeaconHandler", f = "BotUseAgreementForBeaconHandler.kt", l = {131, 133}, m = "createFriendAddSingle", v = 2)
public final class CreateFriendAddSingleContinuation extends ContinuationImpl {
    // Kept here so the value is still there after the coroutine resumes.
    public FriendAddResult friendAddResult;
    public Object result;
    public int label;
    public final BotUseAgreementForBeaconHandler handler;

    public CreateFriendAddSingleContinuation(BotUseAgreementForBeaconHandler botUseAgreementForBeaconHandler, Continuation completion) {
        super(completion);
        this.handler = botUseAgreementForBeaconHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as resumed from this continuation
        this.label |= Integer.MIN_VALUE;
        return this.handler.createFriendAddSingle(this);
    }
}
