/*
 * Holds InviteIntoChatProcessor.createFakeChat's state across its suspensions. The chat id,
 * creation time, inviter and member are kept on this object so the method has them again when
 * invokeSuspend resumes it.
 */
package app.talk.notified;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.quatenex.line.androic.talkop.processor.impl.NOTIFIED_INVITE_INTO_CHAT", f = "NOTIFIED_INVITE_INTO_CHAT.kt", l = {132, 141, 147, 149}, m = "createFakeChat", v = 2)
public final class CreateFakeChatContinuation extends ContinuationImpl {
    public String chatId;
    public long createdAt;
    public String inviter;
    public String member;
    public Object result;
    public int label;
    public final InviteIntoChatProcessor processor;

    public CreateFakeChatContinuation(InviteIntoChatProcessor processor, Continuation continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marking label's sign bit distinguishes a resume from a first call that happens to pass
        // this object.
        this.label |= Integer.MIN_VALUE;
        return this.processor.createFakeChat(null, null, null, null, 0L, this);
    }
}
