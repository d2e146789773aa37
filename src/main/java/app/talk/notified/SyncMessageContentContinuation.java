/*
 * Resume state for ReceiveMessageProcessor.syncMessageContent, with no saved fields beyond the
 * result and label. invokeSuspend stores the delivered value and calls syncMessageContent again,
 * passing this continuation last.
 */
package app.talk.notified;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.quatenex.line.androic.talkop.processor.impl.RECEIVE_MESSAGE", f = "RECEIVE_MESSAGE.kt", l = {404}, m = "syncMessageContent", v = 2)
public final class SyncMessageContentContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ReceiveMessageProcessor processor;

    public SyncMessageContentContinuation(ReceiveMessageProcessor processor, Continuation continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's sign bit before re-entry while keeping its lower step bits.
        this.label |= Integer.MIN_VALUE;
        ReceiveMessageProcessor.Companion companion = ReceiveMessageProcessor.Companion;
        return this.processor.syncMessageContent(null, null, null, null, null, null, this);
    }
}
