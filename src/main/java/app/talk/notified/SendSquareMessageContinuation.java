/*
 * Resume state for SendMessageProcessor.sendSquareMessage, keeping the Message across suspensions.
 * When resumed, it records the delivered value and calls sendSquareMessage again with this object
 * as its continuation.
 */
package app.talk.notified;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import protocol.Message;

@DebugMetadata(c = "jp.quatenex.line.androic.talkop.processor.impl.SEND_MESSAGE", f = "SEND_MESSAGE.kt", l = {403, 405}, m = "sendSquareMessage", v = 2)
public final class SendSquareMessageContinuation extends ContinuationImpl {
    public Message message;
    public Object result;
    public final SendMessageProcessor processor;

    public int label;
    public SendSquareMessageContinuation(SendMessageProcessor processor, Continuation continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.processor.sendSquareMessage(null, null, this);
    }
}
