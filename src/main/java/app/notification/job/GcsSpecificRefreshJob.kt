/*
 * Requests a targeted refresh of the GcsManager for events keyed GCS_REFRESH, passing
 * GcsRefreshTarget.Specific where the full-refresh job passes All. The factory resolves the
 * manager through ServiceLocator when it creates the job. The companion holds one factory instance
 * and the key it reports.
 */
package app.notification.job

import android.content.Context
import eventtype.GeneralEventType
import gcs.GcsManager
import gcsrefresh.GcsRefreshTarget
import servicelocator.ServiceLocator
import universalevent.UniversalEventKey

class GcsSpecificRefreshJob(
    private val service: GcsManager,
) : UniversalEventJob {
    /**
     * Returns true when refresh returns normally; any exception from refresh is left to the
     * caller.
     */
    override suspend fun execute(): Boolean {
        service.refresh(GcsRefreshTarget.Specific)
        return true
    }

    class GcsSpecificRefreshJobFactory : UniversalEventJob.UniversalEventJobFactory {
        override fun create(context: Context): UniversalEventJob {
            return GcsSpecificRefreshJob(
                service = ServiceLocator.get(context = context, serviceId = GcsManager.Companion),
            )
        }

        override val key: UniversalEventKey
            get() = KEY
    }

    companion object {
        val FACTORY = GcsSpecificRefreshJobFactory()
        val KEY = UniversalEventKey.General("GCS_REFRESH", GeneralEventType.GCS_REFRESH)
    }
}
