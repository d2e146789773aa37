/*
 * Reports whether a deleted timeline item has been recorded, using Context extension functions.
 * When a record is present, the job clears it, so each record is consumed by the run that finds
 * it.
 */
package app.notification.job

import android.content.Context
import app.notification.job.UniversalEventJob.UniversalEventJobFactory
import protocol.UniversalEventItem
import universalevent.UniversalEventKey

class TimelineItemDeletedJob(private val context: Context) : UniversalEventJob {

    override suspend fun execute(): Boolean {
        val hasDeleted = context.hasDeletedTimelineItem()
        if (hasDeleted) {
            context.clearDeletedTimelineItem()
        }
        return hasDeleted
    }

    companion object {
        val KEY = UniversalEventKey.Item("TIMELINE_ITEM_DELETED", UniversalEventItem.TIMELINE_ITEM_DELETED)
        val FACTORY = object: UniversalEventJobFactory {
            override val key = KEY

            override fun create(context: Context) = TimelineItemDeletedJob(context)
        }
    }
}
