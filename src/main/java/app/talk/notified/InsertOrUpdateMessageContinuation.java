package app.talk.notified;

import coroutine.DebugInfo;
import coroutine.MethodContinuation;

@DebugInfo(c = "jp.quatenex.line.androic.talkop.processor.impl.RECEIVE_MESSAGE", f = "RECEIVE_MESSAGE.kt", l = {316, 322, 331}, m = "insertOrUpdateMessageToLocalDatabase", v = 2)
public final class InsertOrUpdateMessageContinuation extends MethodContinuation {
    public ReceiveMessageProcessor.Companion holder;
    public Object result;
    public int label;
    public final ReceiveMessageProcessor processor;

    public InsertOrUpdateMessageContinuation(ReceiveMessageProcessor processor, MethodContinuation continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption so the method keeps using this object and its saved
        // label.
        this.label |= Integer.MIN_VALUE;
        ReceiveMessageProcessor.Companion companion = ReceiveMessageProcessor.Companion;
        return this.processor.insertOrUpdateMessageToLocalDatabase(null, null, 0L, this);
    }
}
