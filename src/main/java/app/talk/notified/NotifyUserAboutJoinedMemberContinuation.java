/*
 * Holds AcceptChatInvitationProcessor.notifyUserAboutJoinedMember's state while it is suspended.
 * The chat id, the joined MemberInfo and the Operation are kept here. invokeSuspend saves the
 * delivered value and calls the method again with this continuation.
 */
package app.talk.notified;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import member.MemberInfo;
import protocol.Operation;

@DebugMetadata(c = "jp.quatenex.line.androic.talkop.processor.impl.NOTIFIED_ACCEPT_CHAT_INVITATION", f = "NOTIFIED_ACCEPT_CHAT_INVITATION.kt", l = {82, 94}, m = "notifyUserAboutJoinedMember", v = 2)
public final class NotifyUserAboutJoinedMemberContinuation extends ContinuationImpl {
    public String chatId;
    public MemberInfo member;
    public Operation operation;
    public Object result;
    public int label;
    public final AcceptChatInvitationProcessor processor;

    public NotifyUserAboutJoinedMemberContinuation(AcceptChatInvitationProcessor processor, Continuation continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit signals to notifyUserAboutJoinedMember that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.processor.notifyUserAboutJoinedMember(null, null, null, this);
    }
}
