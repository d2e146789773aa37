package component

import android.content.Context
import java.util.WeakHashMap

/** The app's one service registry: one instance per factory, created with the application context. */
object Components {
    private val instances = WeakHashMap<Context, MutableMap<ComponentFactory<*>, Any?>>()

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> get(context: Context, factory: ComponentFactory<T>): T {
        val app = context.applicationContext ?: context
        synchronized(instances) {
            val cache = instances.getOrPut(app) { HashMap() }
            if (!cache.containsKey(factory)) cache[factory] = factory.create(app)
            return cache[factory] as T
        }
    }
}
