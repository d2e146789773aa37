/*
 * Same forwarding as servicelocator.ServiceLocator: get hands context and factory straight to
 * Components.get.
 */
package services

import android.content.Context
import component.ComponentFactory
import component.Components

/** A front to [Components]. */
object ServiceLocator {
    @JvmStatic
    fun <T> get(context: Context, serviceId: ComponentFactory<T>): T = Components.get(context, serviceId)
}
