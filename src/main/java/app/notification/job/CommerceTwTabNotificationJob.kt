/*
 * Marks the commerce TW tab as updated when a COMMERCE_TW_TAB target event arrives; the factory
 * resolves the tab repository through ServiceLocator, and execute only sets a stored flag.
 */
package app.notification.job

import android.content.Context
import app.notification.job.UniversalEventJob.UniversalEventJobFactory
import commerce.CommerceTabRepository
import component.ServiceLocator
import protocol.NotificationTarget
import universalevent.UniversalEventKey

internal class CommerceTwTabUniversalEventNotificationJob(
    private val commerceTab: CommerceTabRepository
) : UniversalEventJob {
    companion object : UniversalEventJobFactory {
        private val commerceTwTabKey = UniversalEventKey.Target(name = "COMMERCE_TW_TAB", type = NotificationTarget.COMMERCE_TW_TAB)

        override val key: UniversalEventKey get() = commerceTwTabKey
        override fun create(context: Context) =
            CommerceTwTabUniversalEventNotificationJob(
                commerceTab = ServiceLocator.get(context, CommerceTabRepository)
            )
    }

    override suspend fun execute(): Boolean {
        // Nothing is read or compared first, so repeated events just set the same flag again.
        commerceTab.setTabUpdated(true)
        return true
    }
}
