/*
 * Handles the HOME_NOTIFICATION_ITEM_EXIST item event. It copies unread-notification state from
 * the state store into the badge, the notification repository and the event log, then starts a
 * sync when the store's flags say it is not synced. The factory builds the job from four
 * di-provided dependencies, taking the badge from NotificationBadgeManager.DEFAULT. execute
 * returns true on every path.
 */
package app.notification.job

import android.content.Context
import app.notification.job.UniversalEventJob.UniversalEventJobFactory
import badge.NotificationBadge
import badge.NotificationBadge.BadgeType
import badgemanager.NotificationBadgeManager
import eventlog.EventLogger
import homestate.StateStore
import notification.NotificationRepository
import notificationtype.NotificationType
import protocol.UniversalEventItem
import universalevent.UniversalEventKey

class HomeNotificationItemJob(
    private val stateStore: StateStore,
    private val notificationBadge: NotificationBadge,
    private val notificationRepository: NotificationRepository,
    private val eventLogger: EventLogger
) : UniversalEventJob {

    override suspend fun execute(): Boolean {
        val counter = stateStore.counter()
        // When the counter reports no unread information, the badge, repository and log are left
        // untouched, and only the sync step below runs.
        if (counter.hasUnread()) {
            val unreadCount = counter.unreadCount()
            // A count of 0 clears the badge and marks the notification read. Any positive count,
            // such as 3, sets the badge and marks it unread.
            val hasUnread = unreadCount > 0
            notificationBadge.set(BadgeType.UNREAD_NOTIFICATIONS, hasUnread)
            if (hasUnread) {
                notificationRepository.markUnread(NotificationType.UNREAD_NOTIFICATION)
            } else {
                notificationRepository.markRead(NotificationType.UNREAD_NOTIFICATION)
            }

            eventLogger.logUnreadState(hasUnread)
        }

        // The syncer is fetched on every run, even when no sync follows.
        val syncer = stateStore.syncer()
        if (!stateStore.flags().isSynced) {
            syncer.sync()
        }

        return true
    }

    companion object {
        val KEY = UniversalEventKey.Item("HOME_NOTIFICATION_ITEM_EXIST", UniversalEventItem.HOME_NOTIFICATION_ITEM_EXIST)
        val FACTORY = object: UniversalEventJobFactory {
            override val key = KEY

            override fun create(context: Context) =
                HomeNotificationItemJob(
                    stateStore = di.get(context, StateStore.DEFAULT),
                    notificationBadge = di.get(context, NotificationBadgeManager.DEFAULT),
                    notificationRepository = di.get(context, NotificationRepository.DEFAULT),
                    eventLogger = di.get(context, EventLogger.DEFAULT))
        }

    }
}
