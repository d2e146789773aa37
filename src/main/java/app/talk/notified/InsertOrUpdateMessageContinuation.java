/*
 * Resume state for ReceiveMessageProcessor.insertOrUpdateMessageToLocalDatabase, keeping a
 * Companion reference between suspensions. When woken, it stores the delivered value and re-enters
 * the method with itself as the continuation.
 */
package app.talk.notified;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.quatenex.line.androic.talkop.processor.impl.RECEIVE_MESSAGE", f = "RECEIVE_MESSAGE.kt", l = {316, 322, 331}, m = "insertOrUpdateMessageToLocalDatabase", v = 2)
public final class InsertOrUpdateMessageContinuation extends ContinuationImpl {
    public ReceiveMessageProcessor.Companion holder;
    public Object result;
    public int label;
    public final ReceiveMessageProcessor processor;

    public InsertOrUpdateMessageContinuation(ReceiveMessageProcessor processor, Continuation continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks label as a resume without changing its step bits.
        this.label |= Integer.MIN_VALUE;
        ReceiveMessageProcessor.Companion companion = ReceiveMessageProcessor.Companion;
        return this.processor.insertOrUpdateMessageToLocalDatabase(null, null, 0L, this);
    }
}
