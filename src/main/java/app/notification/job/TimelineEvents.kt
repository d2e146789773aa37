package app.notification.job

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.content.edit
import appfeature.AppFeatureServer
import friend.FriendRepository
import guidestory.TimelineHub
import jp.quatenex.line.androic.R

private fun Context.timeline() = getSharedPreferences("timeline", Context.MODE_PRIVATE)

/** Takes the server's latest guide story into [hub]; throws when the server can't be reached. */
suspend fun updateGuideStory(context: Context, hub: TimelineHub) {
    hub.guideStory = AppFeatureServer.connect().guideStories.lastOrNull()
}

suspend fun hasNewTimelineItem(context: Context): Boolean =
    (AppFeatureServer.connect().timelineItems.maxOrNull() ?: 0) > context.timeline().getLong("last_seen", 0)

/** Marks the newest item seen and the timeline tab as having news. */
fun notifyTimelineItemCreated(context: Context) = context.timeline().edit {
    putLong("last_seen", AppFeatureServer.get().timelineItems.maxOrNull() ?: 0).putBoolean("tab_new", true)
}

fun Context.hasDeletedTimelineItem() = timeline().getBoolean("deleted_item", false)

fun Context.clearDeletedTimelineItem() = timeline().edit { remove("deleted_item") }

/** Posts one notification per official account in [mids] with an unseen story. */
suspend fun Context.sendStoryOaNotifications(friendRepository: FriendRepository, mids: List<String>) {
    val unseen = AppFeatureServer.connect().unseenStories
    val manager = getSystemService(NotificationManager::class.java)!!
    manager.createNotificationChannel(NotificationChannel("story_oa", getString(R.string.story_oa_channel), NotificationManager.IMPORTANCE_DEFAULT))
    mids.filter { it in unseen }.forEach {
        manager.notify(it, 0, Notification.Builder(this, "story_oa").setSmallIcon(android.R.drawable.stat_notify_chat).build())
    }
}
