/*
 * UniversalEventModule's provider answers System.currentTimeMillis() afresh at every call, in
 * wall-clock milliseconds.
 */
package universalevent

import android.content.Context
import component.ComponentFactory

fun interface TimeProvider {
    fun currentTimeMillis(): Long
}

object UniversalEventModule : ComponentFactory<TimeProvider>() {
    override fun create(context: Context) = TimeProvider { System.currentTimeMillis() }
}
