package app.talk.notified;

import android.content.Context;

import chatstore.ChatDao;
import component.Components;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import notification.NotificationBuilder;
import notification.NotificationChannels;
import notification.NotificationPoster;
import notification.NotificationType;
import processor.OperationProcessor;
import processor.ProcessingContext;
import protocol.Operation;
import protocol.OperationType;
import servicechat.ServiceChatRecord;

/** A service chat's (p1) notification text changed to p2: stored on the chat, shown as a notification. */
public final class UpdateServiceChatNotificationTextProcessor extends OperationProcessor {
    public final Context context;
    public final ChatDao chatDao;

    public UpdateServiceChatNotificationTextProcessor(Context context) {
        super(OperationType.UPDATE_SERVICE_CHAT_NOTIFICATION_TEXT);
        this.context = context;
        this.chatDao = Components.get(context, ChatDao.KEY);
    }

    @Override
    public final Object process(ProcessingContext processingContext, Operation operation, Continuation<? super OperationProcessor.Result> continuation) {
        return updateToLocal(new ServiceChatRecord(operation.primaryParam), operation.secondaryParam, continuation);
    }

    public final Object updateToLocal(ServiceChatRecord holder, String text, Continuation continuation) {
        UpdateToLocalContinuation x;
        if (continuation instanceof UpdateToLocalContinuation && (((UpdateToLocalContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            x = (UpdateToLocalContinuation) continuation;
            x.label -= Integer.MIN_VALUE;
        } else {
            x = new UpdateToLocalContinuation(this, continuation);
        }
        switch (x.label) {
            case 0:
                ResultKt.throwOnFailure(x.result);
                x.holder = holder;
                x.text = text;
                x.label = 1;
                if (this.chatDao.updateNotificationText(holder.chatId, text, x) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
            case 1:
                ResultKt.throwOnFailure(x.result);
                x.label = 2;
                return showNotification(new Entry(x.holder), NotificationType.SERVICE_CHAT.getPrimaryId(), NotificationChannels.Type.SERVICE_CHAT.name(), x);
            case 2:
                ResultKt.throwOnFailure(x.result);
                return x.result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    public final Object showNotification(Entry holder, long notificationId, String channelId, Continuation continuation) {
        ShowNotificationContinuation x;
        if (continuation instanceof ShowNotificationContinuation && (((ShowNotificationContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            x = (ShowNotificationContinuation) continuation;
            x.label -= Integer.MIN_VALUE;
        } else {
            x = new ShowNotificationContinuation(this, continuation);
        }
        Object result = x.result;
        switch (x.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                x.holder = holder;
                x.notificationId = notificationId;
                x.channelId = channelId;
                x.label = 1;
                result = this.chatDao.findChat(holder.chat.chatId, x);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
            case 1:
                ResultKt.throwOnFailure(result);
                NotificationBuilder builder = new NotificationBuilder(this.context, NotificationChannels.Type.valueOf(x.channelId));
                builder.text = ((ChatDao.ChatRecord) result).notificationText;
                NotificationPoster.INSTANCE.show((int) x.notificationId, builder);
                return new OperationProcessor.Result.Success(true);
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    public static final class Entry {
        public final ServiceChatRecord chat;

        public Entry(ServiceChatRecord chat) {
            this.chat = chat;
        }
    }
}
