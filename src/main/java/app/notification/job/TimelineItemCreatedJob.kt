/*
 * Sends a timeline-item-created notification for the TIMELINE_ITEM_EXIST event, but only when
 * hasNewTimelineItem reports a new item for this Context. The factory only wraps the Context and
 * resolves no service.
 */
package app.notification.job

import android.content.Context
import eventtype.TimelineEventType
import universalevent.UniversalEventKey

class TimelineItemCreatedJob(
    private val context: Context,
) : UniversalEventJob {

    override suspend fun execute(): Boolean {
        // The result of the check is also the return value: false means nothing new was found and
        // no notification was sent.
        val execute = hasNewTimelineItem(context)
        if (execute) {
            notifyTimelineItemCreated(context)
        }
        return execute
    }

    class TimelineItemCreatedJobFactory : UniversalEventJob.UniversalEventJobFactory {
        override fun create(context: Context): UniversalEventJob {
            return TimelineItemCreatedJob(context)
        }

        override val key: UniversalEventKey
            get() = KEY
    }

    companion object {
        val FACTORY = TimelineItemCreatedJobFactory()
        val KEY = UniversalEventKey.Timeline("TIMELINE_ITEM_EXIST", TimelineEventType.TIMELINE_ITEM_EXIST)
    }
}
