/*
 * Handles NOTIFIED_FRIEND_REQUEST operations. It records the receive time and increments a
 * new-requests counter in the general key-value store. Unless the operation's notification policy
 * is PREVENT_NOTIFICATION, it then posts a friend-request notification that opens
 * FriendRequestsListActivity when tapped. The stores are updated even when the notification is
 * suppressed, and the result is always Success(true).
 */
package app.talk.notified;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import jp.quatenex.line.androic.R;
import jp.quatenex.line.androic.activity.friendrequest.FriendRequestsListActivity;
import jp.quatenex.line.androic.db.generalkv.dao.GeneralKvDao;
import jp.quatenex.line.androic.db.generalkv.dao.GeneralKvKey;

import kotlin.coroutines.Continuation;

import notification.NotificationBuilder;
import notification.NotificationChannels;
import notification.NotificationPoster;
import notification.NotificationType;
import processor.NotificationPolicy;
import processor.OperationProcessor;
import processor.ProcessingContext;
import protocol.Operation;
import protocol.OperationType;

public final class FriendRequestHandler extends OperationProcessor {
    public final Context context;

    public FriendRequestHandler(Context context) {
        super(OperationType.NOTIFIED_FRIEND_REQUEST);
        this.context = context;
    }

    @Override
    public final Object process(ProcessingContext processingContext, Operation operation, Continuation<? super OperationProcessor.Result> continuation) {
        // Stores wall-clock milliseconds at the moment of handling, not any time carried by the
        // operation.
        GeneralKvDao.putLong(GeneralKvKey.FRIEND_REQUESTS_NEW_RECEIVE_TIME, System.currentTimeMillis());
        // This is a read-then-write increment in which an absent flag reads as 0. The first
        // request stores 1, and three requests in a row leave the flag at 3.
        GeneralKvDao.putInt(GeneralKvKey.FRIEND_REQUESTS_NEW_FLAG, GeneralKvDao.getInt(GeneralKvKey.FRIEND_REQUESTS_NEW_FLAG, 0) + 1);
        // Only PREVENT_NOTIFICATION suppresses the notification; every other policy value shows
        // it.
        if (getNotificationPolicy(operation) != NotificationPolicy.PREVENT_NOTIFICATION) {
            Intent intent = new Intent(this.context, FriendRequestsListActivity.class);
            // The notification type's primary id is used as the request code. FLAG_UPDATE_CURRENT
            // makes a matching existing PendingIntent take this intent's extras, and
            // FLAG_IMMUTABLE keeps other apps from altering it.
            PendingIntent contentIntent = PendingIntent.getActivity(this.context, NotificationType.NEW_FRIEND_REQUESTS.getPrimaryId(), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationBuilder builder = new NotificationBuilder(this.context, NotificationChannels.Type.FRIEND_REQUEST);
            builder.text = this.context.getString(R.string.notified_friendRequests_user_noti_msg);
            builder.contentIntent = contentIntent;
            // Posts under the same primary id that was used as the PendingIntent request code.
            NotificationPoster.INSTANCE.show(NotificationType.NEW_FRIEND_REQUESTS.getPrimaryId(), builder);
        }
        return new OperationProcessor.Result.Success(true);
    }
}
