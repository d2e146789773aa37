package app.talk.notified;

import coroutine.DebugInfo;
import coroutine.MethodContinuation;
import protocol.Message;

@DebugInfo(c = "jp.quatenex.line.androic.talkop.processor.impl.SEND_MESSAGE", f = "SEND_MESSAGE.kt", l = {403, 405}, m = "sendSquareMessage", v = 2)
public final class SendSquareMessageContinuation extends MethodContinuation {
    public Message message;
    public Object result;
    public final SendMessageProcessor processor;

    public int label;
    public SendSquareMessageContinuation(SendMessageProcessor processor, MethodContinuation continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells sendSquareMessage to continue with this object instead of
        // starting fresh.
        this.label |= Integer.MIN_VALUE;
        return this.processor.sendSquareMessage(null, null, this);
    }
}
