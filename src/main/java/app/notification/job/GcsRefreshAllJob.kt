/*
 * Runs a full refresh of the GcsManager, using GcsRefreshTarget.All, when the GCS_REFRESH_ALL
 * event arrives. The nested factory resolves the manager from ServiceLocator when it builds the
 * job and passes it to the constructor.
 */
package app.notification.job

import android.content.Context
import eventtype.GeneralEventType
import gcs.GcsManager
import gcsrefresh.GcsRefreshTarget
import servicelocator.ServiceLocator
import universalevent.UniversalEventKey

class GcsRefreshAllJob(
    private val service: GcsManager,
) : UniversalEventJob {
    /**
     * Returns true whenever refresh returns normally, so the result does not describe what was
     * refreshed. Exceptions from refresh are not caught and reach the caller.
     */
    override suspend fun execute(): Boolean {
        service.refresh(GcsRefreshTarget.All)
        return true
    }

    class GcsRefreshAllJobFactory : UniversalEventJob.UniversalEventJobFactory {
        override fun create(context: Context): UniversalEventJob {
            return GcsRefreshAllJob(
                service = ServiceLocator.get(context = context, serviceId = GcsManager.Companion),
            )
        }

        override val key: UniversalEventKey
            get() = KEY
    }

    companion object {
        val FACTORY = GcsRefreshAllJobFactory()
        val KEY = UniversalEventKey.General("GCS_REFRESH_ALL", GeneralEventType.GCS_REFRESH_ALL)
    }
}
