/*
 * Sends story notifications for the TIMELINESTORY_OA feature to the mids of buddy contacts found
 * through the story repository. A run returns true without sending when the friend repository is
 * disabled or no such contacts exist. A send that throws returns false.
 */
package app.notification.job

import android.content.Context
import app.notification.job.UniversalEventJob.UniversalEventJobFactory
import contact.Contact
import contact.ContactFilter
import friend.FriendRepository
import protocol.UniversalEventFeature
import story.StoryRepository
import universalevent.UniversalEventKey
import java.util.concurrent.CancellationException

class TimelineStoryOAJob(
    private val context: Context,
    private val friendRepository: FriendRepository,
    private val storyRepository: StoryRepository
) : UniversalEventJob {

    override suspend fun execute(): Boolean {
        if (!friendRepository.isEnabled()) {
            return true
        }
        // Only BUDDY contacts that are not hidden are looked up.
        val filter = ContactFilter.create(types = setOf(Contact.Type.BUDDY), hidden = ContactFilter.HiddenMode.NOT_HIDDEN_ONLY)
        val friends = storyRepository.findFriends(filter)
        val mids = friends.map { it.mid() }
        if (mids.isEmpty()) {
            return true
        }
        return try {
            context.sendStoryOaNotifications(friendRepository, mids)
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }
    }

    companion object {
        val KEY = UniversalEventKey.Feature("TIMELINESTORY_OA", UniversalEventFeature.TIMELINESTORY_OA)
        val FACTORY = object: UniversalEventJobFactory {
            override val key = KEY

            override fun create(context: Context) =
                TimelineStoryOAJob(context, di.get(context, FriendRepository.DEFAULT), di.get(context, StoryRepository.DEFAULT))
        }
    }
}
