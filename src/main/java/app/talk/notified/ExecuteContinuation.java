package app.talk.notified;

import core.Outcome;
import coroutine.DebugInfo;
import coroutine.MethodContinuation;
import intrinsic.SuspendMarker;
import sticker.CombinationSticker;

@DebugInfo(c = "jp.quatenex.line.androic.talkop.processor.impl.RestoreCombinationStickerIdUseCase", f = "RestoreCombinationStickerIdUseCase.kt", l = {28, 33, 35}, m = "execute-0E7RQCE", v = 2)
public final class ExecuteContinuation extends MethodContinuation {
    public Object firstResult;
    public boolean flag;
    public CombinationSticker request;
    public Object result;
    public int label;
    public final RestoreCombinationStickerIdUseCase processor;

    public ExecuteContinuation(RestoreCombinationStickerIdUseCase processor, MethodContinuation continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The suspension marker is passed through unchanged so the caller knows to suspend. Any
        // other value is a finished result and is wrapped in Outcome.
        Object outcome = this.processor.execute(null, this, false);
        return outcome == SuspendMarker.COROUTINE_SUSPENDED ? outcome : new Outcome<>(outcome);
    }
}
