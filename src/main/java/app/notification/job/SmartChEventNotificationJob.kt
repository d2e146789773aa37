/*
 * Triggers a smart channel update for the SMARTCH target, passing the current time from the
 * universal event module. The SMARTCH_UPDATED Event job runs the same update; only the key
 * differs.
 */
package app.notification.job

import android.content.Context
import app.notification.job.UniversalEventJob.UniversalEventJobFactory
import component.ServiceLocator
import protocol.NotificationTarget
import smartchannel.SmartChannelUpdater
import universalevent.TimeProvider
import universalevent.UniversalEventKey
import universalevent.UniversalEventModule

/**
 * A [UniversalEventJob] for Smart channel
 */
internal class SmartChEventNotificationJob(private val context: Context) : UniversalEventJob {
    companion object : UniversalEventJobFactory {

        private val smartChKey = UniversalEventKey.Target(
            name = "SMART_CH",
            type = NotificationTarget.SMARTCH
        )

        override val key: UniversalEventKey get() = smartChKey
        override fun create(context: Context) = SmartChEventNotificationJob(context)
    }

    /**
     * Resolved when the job is constructed, so create already needs a context where
     * UniversalEventModule is registered.
     */
    private val timeProvider: TimeProvider = ServiceLocator.get(context, UniversalEventModule)

    override suspend fun execute(): Boolean {
        SmartChannelUpdater.update(context, timeProvider.currentTimeMillis())
        return true
    }
}
