/*
 * Handles the live state change event by updating live state for followers and then telling
 * MainActivity about the change. The factory resolves LiveStateHandler through ServiceLocator and
 * keeps the Context for the availability check. The key's string id,
 * INDIVIDUAL_VOOM_LIVE_STATE_CHANGED, differs from the enum value VOOM_LIVE_STATE_CHANGED that it
 * is paired with.
 */
package app.notification.job

import android.content.Context
import eventtype.TimelineEventType
import jp.quatenex.line.androic.activity.main.MainActivity
import liveaudience.LiveViewerType
import livestate.LiveStateHandler
import servicelocator.ServiceLocator
import timelinesettings.TimelineAvailability
import universalevent.UniversalEventKey

class TimelineLiveStateChangedJob(
    private val context: Context,
    private val liveStateHandler: LiveStateHandler,
) : UniversalEventJob {

    override suspend fun execute(): Boolean {
        // When the timeline is reported unavailable, the job returns false and neither updates
        // state nor notifies the activity.
        if (TimelineAvailability.isAvailable(context) == false) {
            return false
        }

        liveStateHandler.update(LiveViewerType.FOLLOWER)
        // notifyLiveStateChanged is called on the MainActivity class itself, so the job needs no
        // activity instance.
        MainActivity.notifyLiveStateChanged()

        return true
    }

    class TimelineLiveStateChangedJobFactory : UniversalEventJob.UniversalEventJobFactory {
        override fun create(context: Context): UniversalEventJob {
            return TimelineLiveStateChangedJob(
                context = context,
                liveStateHandler = ServiceLocator.get(context, LiveStateHandler.Companion),
            )
        }

        override val key: UniversalEventKey
            get() = KEY
    }

    companion object {
        val FACTORY = TimelineLiveStateChangedJobFactory()
        val KEY = UniversalEventKey.Timeline("INDIVIDUAL_VOOM_LIVE_STATE_CHANGED", TimelineEventType.VOOM_LIVE_STATE_CHANGED)
    }
}
