/*
 * Holds the suspended state of ChatRoomBgmProcessor.createChatIfNotExists. When the awaited work
 * finishes, invokeSuspend stores the delivered value and calls back into that method, passing this
 * same object as its continuation.
 */
package app.talk.notified;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.quatenex.line.androic.talkop.processor.impl.NOTIFIED_UPDATE_CHATROOMBGM", f = "ChatRoomBgmOperations.kt", l = {75, 80, 94}, m = "createChatIfNotExists", v = 2)
public final class ChatRoomBgmCreateChatContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatRoomBgmProcessor processor;

    public ChatRoomBgmCreateChatContinuation(ChatRoomBgmProcessor processor, Continuation continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this object as a resumption rather than a fresh
        // continuation, and leaves the step number in the low bits.
        this.label |= Integer.MIN_VALUE;
        return this.processor.createChatIfNotExists(0L, null, this);
    }
}
