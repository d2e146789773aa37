/*
 * Keeps SendMessageProcessor.restoreLocalCombinationStickerId's state across suspensions, holding
 * a combination id, a sticker id, a first result and a local flag. invokeSuspend saves the
 * delivered value and re-enters that method with itself.
 */
package app.talk.notified;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.quatenex.line.androic.talkop.processor.impl.SEND_MESSAGE", f = "SEND_MESSAGE.kt", l = {367, 374}, m = "restoreLocalCombinationStickerId", v = 2)
public final class RestoreCombinationStickerIdContinuation extends ContinuationImpl {
    public String combinationId;
    public Object firstResult;
    public String stickerId;
    public boolean isLocal;
    public Object result;
    public int label;
    public final SendMessageProcessor processor;

    public RestoreCombinationStickerIdContinuation(SendMessageProcessor processor, Continuation continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The continuation is the middle argument here, ahead of the boolean flag.
        return this.processor.restoreLocalCombinationStickerId(null, this, false);
    }
}
