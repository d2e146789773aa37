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

    public final Object notifyUserAboutJoinedMember(Operation message, String chatId, MemberInfo member, Continuation continuation) {
        NotifyUserAboutJoinedMemberContinuation x;
        if (continuation instanceof NotifyUserAboutJoinedMemberContinuation && (((NotifyUserAboutJoinedMemberContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            x = (NotifyUserAboutJoinedMemberContinuation) continuation;
            x.label -= Integer.MIN_VALUE;
        } else {
            x = new NotifyUserAboutJoinedMemberContinuation(this, continuation);
        }
        Object result = x.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (x.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                x.message = message;
                x.chatId = chatId;
                x.member = member;
                x.label = 1;
                result = this.chatDao.addMember(chatId, member.mid, x);
                if (result == suspended) {
                    return suspended;
                }
            case 1:
                ResultKt.throwOnFailure(result);
                if (!((Boolean) result)) {
                    return new OperationProcessor.Result.Success((Boolean) result);
                }
                x.label = 2;
                result = this.talkClient.getContact(x.member.mid, x);
                if (result == suspended) {
                    return suspended;
                }
            case 2:
                ResultKt.throwOnFailure(result);
                NotificationBuilder builder = new NotificationBuilder(this.context, NotificationChannels.Type.CHAT);
                builder.text = this.context.getString(R.string.talk_chat_member_joined, ((Contact) result).getName());
                NotificationPoster.INSTANCE.show(NotificationType.CHAT_MEMBER_JOINED.getPrimaryId(), builder);
                return new OperationProcessor.Result.Success(true);
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
