package app.notification.job

import android.content.Context
import appfeature.AppFeatureServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import universalevent.UniversalEventKey
import kotlin.coroutines.cancellation.CancellationException

/** Runs the job whose factory's key equals each universal event's key, one event after another. */
object UniversalEventJobDispatcher {
    private val factories = listOf(
        AiCharacterEntryJob.FACTORY, CmsPopupMetasUpdatedUniversalEventNotificationJob,
        CommerceTwTabUniversalEventNotificationJob, FontMetasUpdatedUniversalEventNotificationJob,
        GcsRefreshAllJob.FACTORY, GcsSpecificRefreshJob.FACTORY, HomeEventEffectJob.FACTORY,
        HomeNotificationItemJob.FACTORY, HomeSafetyCheckJob.FACTORY, SmartChEventNotificationJob,
        SmartChUpdatedEventNotificationJob, SquareEntryGreenDotUniversalEventNotificationJob,
        TimelineActivityRewardJob.FACTORY, TimelineGuideStoryUpdatedJob.FACTORY, TimelineItemCreatedJob.FACTORY,
        TimelineItemDeletedJob.FACTORY, TimelineLiveStateChangedJob.FACTORY, TimelineRegionLiveStateChangedJob.FACTORY,
        TimelineStoryOAJob.FACTORY, WalletTabNotificationCenterUniversalEventNotificationJob,
    ).associateBy { it.key }

    /** The job's result; false for a key no job has, and for a job that throws. */
    suspend fun dispatch(context: Context, key: UniversalEventKey): Boolean {
        val factory = factories[key] ?: return false
        return try {
            factory.create(context.applicationContext).execute()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }
    }

    /** Runs the events of the app-feature server as they arrive, reporting each outcome back. */
    fun start(context: Context): Job {
        val server = AppFeatureServer.get()
        return CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            server.events.collect { server.acknowledge(it, dispatch(context, it)) }
        }
    }
}
