/*
 * Refreshes CMS popup metadata whenever an ASSET_META_POPUP target event arrives; the companion
 * factory binds that key and resolves the repository through ServiceLocator.
 */
package app.notification.job

import android.content.Context
import app.notification.job.UniversalEventJob.UniversalEventJobFactory
import cms.CmsPopupMetaRepository
import component.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import protocol.NotificationTarget
import universalevent.UniversalEventKey

internal class CmsPopupMetasUpdatedUniversalEventNotificationJob(
    private val cmsRepository: CmsPopupMetaRepository,
) : UniversalEventJob {

    companion object : UniversalEventJobFactory {

        private val cmsKey = UniversalEventKey.Target(name = "CMS_POPUPMETAS_UPDATED", type = NotificationTarget.ASSET_META_POPUP)

        override val key: UniversalEventKey get() = cmsKey
        override fun create(context: Context) =
            CmsPopupMetasUpdatedUniversalEventNotificationJob(
                cmsRepository = ServiceLocator.get(context, CmsPopupMetaRepository)
            )
    }

    override suspend fun execute(): Boolean {
        // The update runs on the IO dispatcher, so it does not block the caller's coroutine
        // context; execute resumes only after it finishes and then always reports true.
        withContext(Dispatchers.IO) {
            cmsRepository.updatePopupMetas()
        }
        Logger.tag("CmsUenJob")
        return true
    }
}
