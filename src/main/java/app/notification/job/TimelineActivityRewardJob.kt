/*
 * Fetches reward items from VoomActivityRewardDataSource when the VOOM_ACTIVITY_REWARD_ITEM_EXIST
 * timeline event arrives. The factory resolves the data source through ServiceLocator and passes
 * it to the constructor, and execute only starts the fetch. The key is a Timeline key that pairs
 * the string id with the TimelineEventType of the same name.
 */
package app.notification.job

import android.content.Context
import eventtype.TimelineEventType
import servicelocator.ServiceLocator
import universalevent.UniversalEventKey
import voomreward.VoomActivityRewardDataSource

class TimelineActivityRewardJob(
    private val source: VoomActivityRewardDataSource,
) : UniversalEventJob {

    override suspend fun execute(): Boolean {
        // The fetched result is not used here. The job returns true whenever fetchRewardItems
        // completes without throwing.
        source.fetchRewardItems()
        return true
    }

    class TimelineActivityRewardJobFactory : UniversalEventJob.UniversalEventJobFactory {
        override fun create(context: Context): UniversalEventJob {
            return TimelineActivityRewardJob(
                source = ServiceLocator.get(context = context, serviceId = VoomActivityRewardDataSource.Companion),
            )
        }

        override val key: UniversalEventKey
            get() = KEY
    }

    companion object {
        val FACTORY = TimelineActivityRewardJobFactory()
        val KEY = UniversalEventKey.Timeline("VOOM_ACTIVITY_REWARD_ITEM_EXIST", TimelineEventType.VOOM_ACTIVITY_REWARD_ITEM_EXIST)
    }
}
