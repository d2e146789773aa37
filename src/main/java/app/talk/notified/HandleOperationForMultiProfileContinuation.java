/*
 * Suspension state for UpdateProfileProcessor.handleOperationForMultiProfile. The operation and a
 * key string are kept here between suspensions. invokeSuspend stores the delivered value and
 * re-enters the method with this object as its continuation.
 */
package app.talk.notified;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import protocol.Operation;

@DebugMetadata(c = "jp.quatenex.line.androic.talkop.processor.impl.UPDATE_PROFILE", f = "UPDATE_PROFILE.kt", l = {78}, m = "handleOperationForMultiProfile", v = 2)
public final class HandleOperationForMultiProfileContinuation extends ContinuationImpl {
    public Operation operation;
    public String key;
    public Object result;
    public int label;
    public final UpdateProfileProcessor processor;

    public HandleOperationForMultiProfileContinuation(UpdateProfileProcessor processor, Continuation continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's sign bit so the re-entered method treats this as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.processor.handleOperationForMultiProfile(null, this);
    }
}
