/*
 * Carries the state of SendMessageProcessor.createChatIfNotExists across suspensions. Each time it
 * resumes, it records the delivered value in result and re-enters that method with itself as the
 * continuation.
 */
package app.talk.notified;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.quatenex.line.androic.talkop.processor.impl.SEND_MESSAGE", f = "SEND_MESSAGE.kt", l = {1072, 1078, 1094}, m = "createChatIfNotExists", v = 2)
public final class CreateChatIfNotExistsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SendMessageProcessor processor;

    public CreateChatIfNotExistsContinuation(SendMessageProcessor processor, Continuation continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Or-ing in Integer.MIN_VALUE keeps the saved step intact and flags the call as a resume.
        this.label |= Integer.MIN_VALUE;
        return this.processor.createChatIfNotExists(null, null, 0L, this);
    }
}
