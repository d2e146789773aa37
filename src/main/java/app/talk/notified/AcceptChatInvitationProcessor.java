/*
 * Handles a user accepting a chat invitation; the chat id and the member come from the operation's
 * two params. The suspend step first adds the member to the stored chat. Only if that call yields
 * true does it fetch the member's contact and post a chat notification naming them. Each suspend
 * point saves its inputs in a frame whose label records where to resume, so the method can return
 * COROUTINE_SUSPENDED and later be re-entered at the right step.
 */
package app.talk.notified;

import android.content.Context;

import chatstore.ChatDao;
import client.TalkClient;
import component.Components;
import contact.Contact;

import jp.quatenex.line.androic.R;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import member.MemberInfo;
import notification.NotificationBuilder;
import notification.NotificationChannels;
import notification.NotificationPoster;
import notification.NotificationType;
import processor.OperationProcessor;
import processor.ProcessingContext;
import protocol.Operation;
import protocol.OperationType;

/** A user (p2) accepted the invitation into a chat (p1): added to its members, the user told by a notification. */
public final class AcceptChatInvitationProcessor extends OperationProcessor {
    public final Context context;
    public final ChatDao chatDao;
    public final TalkClient talkClient;

    public AcceptChatInvitationProcessor(Context context) {
        super(OperationType.NOTIFIED_ACCEPT_CHAT_INVITATION);
        this.context = context;
        this.chatDao = Components.get(context, ChatDao.KEY);
        this.talkClient = TalkClient.getInstance();
    }

    @Override
    public final Object process(ProcessingContext processingContext, Operation operation, Continuation<? super OperationProcessor.Result> continuation) {
        return notifyUserAboutJoinedMember(operation, operation.primaryParam, new MemberInfo(operation.secondaryParam), continuation);
    }

    public final Object notifyUserAboutJoinedMember(Operation operation, String chatId, MemberInfo member, Continuation continuation) {
        NotifyUserAboutJoinedMemberContinuation frame;
        // A frame of this type with the top bit of its label set is a resumption: the bit is
        // cleared and the stored label picks the step. Any other continuation starts a fresh frame
        // that wraps the caller.
        if (continuation instanceof NotifyUserAboutJoinedMemberContinuation && (((NotifyUserAboutJoinedMemberContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (NotifyUserAboutJoinedMemberContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new NotifyUserAboutJoinedMemberContinuation(this, continuation);
        }
        Object result = frame.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Arguments are kept on the frame first, since after a suspension only the frame's
                // fields survive; later steps read frame.member.
                frame.operation = operation;
                frame.chatId = chatId;
                frame.member = member;
                frame.label = 1;
                result = this.chatDao.addMember(chatId, member.mid, frame);
                if (result == suspended) {
                    return suspended;
                }
            case 1:
                ResultKt.throwOnFailure(result);
                // False from addMember ends the operation as Success(false) and posts no
                // notification.
                if (!((Boolean) result)) {
                    return new OperationProcessor.Result.Success((Boolean) result);
                }
                frame.label = 2;
                result = this.talkClient.getContact(frame.member.mid, frame);
                if (result == suspended) {
                    return suspended;
                }
            case 2:
                ResultKt.throwOnFailure(result);
                NotificationBuilder builder = new NotificationBuilder(this.context, NotificationChannels.Type.CHAT);
                // The contact returned by getContact supplies the name for the member-joined
                // string.
                builder.text = this.context.getString(R.string.talk_chat_member_joined, ((Contact) result).getName());
                NotificationPoster.INSTANCE.show(NotificationType.CHAT_MEMBER_JOINED.getPrimaryId(), builder);
                return new OperationProcessor.Result.Success(true);
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
