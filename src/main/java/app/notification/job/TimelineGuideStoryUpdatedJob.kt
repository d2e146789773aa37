/*
 * Calls updateGuideStory with the Context and a TimelineHub when the TIMELINE_GUIDE_STORY_UPDATED
 * event arrives. The factory resolves the hub from ServiceLocator. Unlike the other jobs, execute
 * turns a failure into a false result instead of letting the exception escape.
 */
package app.notification.job

import android.content.Context
import eventtype.TimelineEventType
import guidestory.TimelineHub
import servicelocator.ServiceLocator
import universalevent.UniversalEventKey
import java.util.concurrent.CancellationException

class TimelineGuideStoryUpdatedJob(
    private val context: Context,
    private val hub: TimelineHub,
) : UniversalEventJob {

    override suspend fun execute(): Boolean {
        return try {
            updateGuideStory(context, hub)
            true
        } catch (e: CancellationException) {
            throw e
        } catch (ignore: Exception) {
            false
        }
    }

    class TimelineGuideStoryUpdatedJobFactory : UniversalEventJob.UniversalEventJobFactory {
        override fun create(context: Context): UniversalEventJob {
            return TimelineGuideStoryUpdatedJob(context, ServiceLocator.get(context, TimelineHub.Companion))
        }

        override val key: UniversalEventKey
            get() = KEY
    }

    companion object {
        val FACTORY = TimelineGuideStoryUpdatedJobFactory()
        val KEY = UniversalEventKey.Timeline("TIMELINE_GUIDE_STORY_UPDATED", TimelineEventType.TIMELINE_GUIDE_STORY_UPDATED)
    }
}
