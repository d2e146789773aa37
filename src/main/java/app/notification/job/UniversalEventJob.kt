package app.notification.job

import android.content.Context
import universalevent.UniversalEventKey

interface UniversalEventJob {
    /** true: done; false: not done, failed, or a retry is wanted. */
    suspend fun execute(): Boolean

    interface UniversalEventJobFactory {
        val key: UniversalEventKey
        fun create(context: Context): UniversalEventJob
    }
}

object SafetyCheckStartTime {
    val DEFAULT: () -> Long = { System.currentTimeMillis() }
}
