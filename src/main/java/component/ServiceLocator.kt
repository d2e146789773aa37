/*
 * Forwards every lookup to Components, so both hand out the same instances.
 */
package component

import android.content.Context

/** A front to [Components]. */
object ServiceLocator {
    @JvmStatic
    fun <T> get(context: Context, serviceId: ComponentFactory<T>): T = Components.get(context, serviceId)
}
