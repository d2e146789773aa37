/*
 * Handles the universal event for live-state changes. When the device region is supported, it
 * reloads the region live state and refreshes the main screen. The factory ties the job to its
 * event key and takes the repository from the service registry.
 */
package app.notification.job

import android.content.Context
import app.notification.job.UniversalEventJob.UniversalEventJobFactory
import jp.quatenex.line.androic.activity.main.MainActivity
import live.LiveStateRepository
import livesource.Source
import protocol.UniversalEventFeature
import region.isRegionSupported
import universalevent.UniversalEventKey

class TimelineRegionLiveStateChangedJob(
    private val context: Context,
    private val liveStateRepository: LiveStateRepository
) : UniversalEventJob {

    override suspend fun execute(): Boolean {
        // An unsupported region returns false, which the job contract counts as not done, and the
        // repository is left untouched.
        if (!context.isRegionSupported) {
            return false
        }
        liveStateRepository.load(Source.REGION)
        MainActivity.refreshMain()
        return true
    }

    companion object {
        val KEY = UniversalEventKey.Feature("VOOM_LIVE_STATE_CHANGED", UniversalEventFeature.VOOM_LIVE_STATE_CHANGED)
        val FACTORY = object: UniversalEventJobFactory {
            override val key = KEY

            override fun create(context: Context) =
                TimelineRegionLiveStateChangedJob(context, di.get(context, LiveStateRepository.DEFAULT))
        }
    }
}
