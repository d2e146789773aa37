package app.talk.notified;

import coroutine.DebugInfo;
import coroutine.MethodContinuation;

@DebugInfo(c = "jp.quatenex.line.androic.talkop.processor.impl.SEND_MESSAGE", f = "SEND_MESSAGE.kt", l = {367, 374}, m = "restoreLocalCombinationStickerId", v = 2)
public final class RestoreCombinationStickerIdContinuation extends MethodContinuation {
    public String combinationId;
    public Object firstResult;
    public String stickerId;
    public boolean isLocal;
    public Object result;
    public int label;
    public final SendMessageProcessor processor;

    public RestoreCombinationStickerIdContinuation(SendMessageProcessor processor, MethodContinuation continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption; the method continues from label using the saved IDs.
        this.label |= Integer.MIN_VALUE;
        return this.processor.restoreLocalCombinationStickerId(null, this, false);
    }
}
