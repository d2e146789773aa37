package notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import jp.quatenex.line.androic.R

/** What one notification shows, on which channel. */
class NotificationBuilder(@JvmField val context: Context, @JvmField val channel: NotificationChannels.Type) {
    @JvmField
    var text: String? = null

    @JvmField
    var contentIntent: PendingIntent? = null
}

object NotificationChannels {
    enum class Type(val title: Int) {
        FRIEND_REQUEST(R.string.notification_channel_friend_request)
    }
}

/** The app's notification ids. */
enum class NotificationType(val primaryId: Int) {
    NEW_FRIEND_REQUESTS(1001)
}

object NotificationPoster {
    /** Shows the notification under [id], replacing the one shown under it; creates its channel when missing. */
    fun show(id: Int, builder: NotificationBuilder) {
        val context = builder.context
        val manager = context.getSystemService(NotificationManager::class.java)!!
        val channelId = builder.channel.name
        if (manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(NotificationChannel(channelId, context.getString(builder.channel.title), NotificationManager.IMPORTANCE_DEFAULT))
        }
        val notification = Notification.Builder(context, channelId)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentText(builder.text)
            .setContentIntent(builder.contentIntent)
            .setAutoCancel(true)
            .build()
        manager.notify(id, notification)
    }
}
