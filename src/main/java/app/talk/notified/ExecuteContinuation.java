/*
 * Resume state for RestoreCombinationStickerIdUseCase.execute. It keeps a first result, a
 * localOnly flag and the CombinationSticker request between suspensions. On resume it re-enters
 * execute and wraps a finished value in Outcome.
 */
package app.talk.notified;

import core.Outcome;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import sticker.CombinationSticker;

@DebugMetadata(c = "jp.quatenex.line.androic.talkop.processor.impl.RestoreCombinationStickerIdUseCase", f = "RestoreCombinationStickerIdUseCase.kt", l = {28, 33, 35}, m = "execute-0E7RQCE", v = 2)
public final class ExecuteContinuation extends ContinuationImpl {
    public Object firstResult;
    public boolean localOnly;
    public CombinationSticker request;
    public Object result;
    public int label;
    public final RestoreCombinationStickerIdUseCase processor;

    public ExecuteContinuation(RestoreCombinationStickerIdUseCase processor, Continuation continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags label as a resume before re-entering execute, without touching its step bits.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.processor.execute(null, this, false);
        // If execute suspends again, the COROUTINE_SUSPENDED marker is passed through unchanged so
        // the caller keeps waiting; any other value is wrapped in a new Outcome before it is
        // returned.
        return outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? outcome : new Outcome<>(outcome);
    }
}
