/*
 * Runs the smart channel update for the SMARTCH_UPDATED event, as the Event-keyed twin of the
 * SMARTCH target job, timing it with the module's clock.
 */
package app.notification.job

import android.content.Context
import app.notification.job.UniversalEventJob.UniversalEventJobFactory
import component.ServiceLocator
import protocol.NotificationEvent
import smartchannel.SmartChannelUpdater
import universalevent.TimeProvider
import universalevent.UniversalEventKey
import universalevent.UniversalEventModule

/**
 * A [UniversalEventJob] for Smart channel
 */
internal class SmartChUpdatedEventNotificationJob(private val context: Context) : UniversalEventJob {
    companion object : UniversalEventJobFactory {
        /**
         * Reading the key declared below works because the companion's properties are initialized
         * before any of its functions can be called.
         */
        override val key: UniversalEventKey get() = smartChUpdatedKey
        override fun create(context: Context) = SmartChUpdatedEventNotificationJob(context)

        private val smartChUpdatedKey = UniversalEventKey.Event(
            name = "SMARTCH_UPDATED",
            type = NotificationEvent.SMARTCH_UPDATED
        )
    }

    private val timeProvider: TimeProvider = ServiceLocator.get(context, UniversalEventModule)

    override suspend fun execute(): Boolean {
        // The timestamp is read when the job executes, not when it is constructed.
        SmartChannelUpdater.update(context, timeProvider.currentTimeMillis())
        return true
    }
}
