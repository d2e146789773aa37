/*
 * Handles UPDATE_SERVICE_CHAT_NOTIFICATION_TEXT operations by writing the new text to the chat row
 * and then posting a notification. process wraps the primary parameter in a ServiceChatRecord and
 * passes the secondary parameter as the text. updateToLocal stores the text through
 * ChatDao.updateNotificationText and then hands off to showNotification. showNotification reads
 * the chat back with findChat and shows the stored notification text, so the posted text comes
 * from the store, not from the operation's parameter.
 */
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
        UpdateToLocalContinuation frame;
        if (continuation instanceof UpdateToLocalContinuation && (((UpdateToLocalContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (UpdateToLocalContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new UpdateToLocalContinuation(this, continuation);
        }
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                // The holder is kept in the frame because the notification step runs after the
                // store call, possibly in a resumed call.
                frame.holder = holder;
                frame.text = text;
                frame.label = 1;
                // A store call that does not suspend falls through into case 1 without a break; a
                // failed store is rethrown there and no notification is shown.
                if (this.chatDao.updateNotificationText(holder.chatId, text, frame) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
            case 1:
                ResultKt.throwOnFailure(frame.result);
                frame.label = 2;
                // Returns showNotification's result directly, which may be the suspension marker.
                // Resuming at label 2 passes its delivered result up.
                return showNotification(new Entry(frame.holder), NotificationType.SERVICE_CHAT.getPrimaryId(), NotificationChannels.Type.SERVICE_CHAT.name(), frame);
            case 2:
                ResultKt.throwOnFailure(frame.result);
                return frame.result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /**
     * The channel arrives as an enum constant's name and is turned back with
     * NotificationChannels.Type.valueOf, so it must match a constant name exactly or valueOf
     * throws IllegalArgumentException.
     */
    public final Object showNotification(Entry holder, long notificationId, String channelId, Continuation continuation) {
        ShowNotificationContinuation frame;
        if (continuation instanceof ShowNotificationContinuation && (((ShowNotificationContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (ShowNotificationContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ShowNotificationContinuation(this, continuation);
        }
        Object result = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                frame.holder = holder;
                frame.notificationId = notificationId;
                frame.channelId = channelId;
                frame.label = 1;
                // The chat is read back by the wrapped record's chatId, after updateToLocal has
                // written the new text.
                result = this.chatDao.findChat(holder.chat.chatId, frame);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
            case 1:
                ResultKt.throwOnFailure(result);
                NotificationBuilder builder = new NotificationBuilder(this.context, NotificationChannels.Type.valueOf(frame.channelId));
                builder.text = ((ChatDao.ChatRecord) result).notificationText;
                // The long notification id is cast to int for the poster, keeping only its low 32
                // bits.
                NotificationPoster.INSTANCE.show((int) frame.notificationId, builder);
                return new OperationProcessor.Result.Success(true);
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /**
     * Wraps the service chat record passed to showNotification, whose chatId selects the chat to
     * read back.
     */
    public static final class Entry {
        public final ServiceChatRecord chat;

        public Entry(ServiceChatRecord chat) {
            this.chat = chat;
        }
    }
}
