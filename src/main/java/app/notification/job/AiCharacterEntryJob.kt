/*
 * Registers a universal-event job keyed to the AI_FRIENDS feature. Its factory takes the
 * repository from di, and each run asks that repository to ensure the entry before reporting true.
 */
package app.notification.job

import aicharacter.AiCharacterRepository
import android.content.Context
import app.notification.job.UniversalEventJob.UniversalEventJobFactory
import protocol.UniversalEventFeature
import universalevent.UniversalEventKey

class AiCharacterEntryJob(private val aiCharacterRepository: AiCharacterRepository) : UniversalEventJob {

    override suspend fun execute(): Boolean {
        // Nothing from this call is checked, so execute returns true whenever the call completes
        // without throwing.
        aiCharacterRepository.ensureEntry(true)
        return true
    }

    companion object {
        val KEY = UniversalEventKey.Feature("AI_FRIENDS", UniversalEventFeature.AI_FRIENDS)
        val FACTORY = object: UniversalEventJobFactory {
            override val key = KEY

            override fun create(context: Context) =
                AiCharacterEntryJob(di.get(context, AiCharacterRepository.DEFAULT))
        }
    }
}
