/*
 * NotificationBuilder collects a notification's context, channel, text and tap intent.
 * NotificationPoster.show turns it into a system notification, creating the channel the first time
 * it is needed. NotificationType gives each app notification a fixed id.
 */
package notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context

/** What one notification shows, on which channel. */
class NotificationBuilder(@JvmField val context: Context, @JvmField val channel: NotificationChannels.Type) {
    @JvmField
    var text: String? = null

    @JvmField
    var contentIntent: PendingIntent? = null
}

object NotificationChannels {
    enum class Type { FRIEND_REQUEST, CHAT, SERVICE_CHAT }
}

/** The app's notification ids. */
enum class NotificationType(val primaryId: Int) {
    NEW_FRIEND_REQUESTS(1001),
    CHAT_MEMBER_JOINED(1002),
    SERVICE_CHAT(1003)
}

object NotificationPoster {
    /** Shows (or replaces) the notification [id]; creates its channel when missing. */
    fun show(id: Int, builder: NotificationBuilder) {
        val context = builder.context
        val manager = context.getSystemService(NotificationManager::class.java)!!
        val channelId = builder.channel.name
        // The channel's id and visible name are both the type's name, e.g. "CHAT", at default
        // importance.
        if (manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT))
        }
        val notification = Notification.Builder(context, channelId)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentText(builder.text)
            .setContentIntent(builder.contentIntent)
            .setAutoCancel(true)
            .build()
        // Posting again with the same id replaces the earlier notification, e.g.
        // NEW_FRIEND_REQUESTS.primaryId, 1001.
        manager.notify(id, notification)
    }
}
