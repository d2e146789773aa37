package app.talk.notified;

import coroutine.DebugInfo;
import coroutine.MethodContinuation;

@DebugInfo(c = "jp.quatenex.line.androic.talkop.processor.impl.RECEIVE_MESSAGE", f = "RECEIVE_MESSAGE.kt", l = {404}, m = "syncMessageContent", v = 2)
public final class SyncMessageContentContinuation extends MethodContinuation {
    public Object result;
    public int label;
    public final ReceiveMessageProcessor processor;

    public SyncMessageContentContinuation(ReceiveMessageProcessor processor, MethodContinuation continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resumption, so syncMessageContent reuses this object
        // instead of creating another.
        this.label |= Integer.MIN_VALUE;
        ReceiveMessageProcessor.Companion companion = ReceiveMessageProcessor.Companion;
        return this.processor.syncMessageContent(null, null, null, null, null, null, this);
    }
}
