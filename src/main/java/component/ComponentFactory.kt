package component

import android.content.Context

/** A key of the app's one registry: it creates the service it stands for, once per application. */
abstract class ComponentFactory<T> {
    abstract fun create(context: Context): T
}
