/*
 * Asks HomeEffectManager to update its effect when the HOME_SEASONAL_EFFECT event fires. Unlike
 * the jobs that receive their service from the factory, this one keeps only the Context. It looks
 * up the manager from ServiceLocator inside execute, so the lookup happens when the job runs
 * rather than when it is created.
 */
package app.notification.job

import android.content.Context
import eventtype.GeneralEventType
import homeeffect.HomeEffectManager
import servicelocator.ServiceLocator
import universalevent.UniversalEventKey

class HomeEventEffectJob(
    private val context: Context,
) : UniversalEventJob {
    override suspend fun execute(): Boolean {
        // Because the lookup happens here, a failure to resolve the manager surfaces when the job
        // runs, not when the factory creates it.
        val effectManager = ServiceLocator.get(context = context, serviceId = HomeEffectManager.Companion)
        effectManager.updateEffect()
        return true
    }

    class HomeEventEffectJobFactory : UniversalEventJob.UniversalEventJobFactory {
        override fun create(context: Context): UniversalEventJob {
            return HomeEventEffectJob(context = context)
        }

        override val key: UniversalEventKey
            get() = KEY
    }

    companion object {
        val FACTORY = HomeEventEffectJobFactory()
        val KEY = UniversalEventKey.General("HOME_SEASONAL_EFFECT", GeneralEventType.HOME_SEASONAL_EFFECT)
    }
}
