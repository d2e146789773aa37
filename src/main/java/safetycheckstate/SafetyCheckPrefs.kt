/*
 * Wraps the private "safety_check" preferences file; callers read it through prefs() and write the
 * retry count through setRetryCount.
 */
package safetycheckstate

import android.content.Context
import androidx.core.content.edit
import component.ComponentFactory

/** The safety-check job's stored start time and retry count. */
class SafetyCheckPrefs(context: Context) {
    private val prefs = context.getSharedPreferences("safety_check", Context.MODE_PRIVATE)

    val store get() = this

    fun prefs() = prefs

    fun setRetryCount(count: Int) = prefs.edit { putInt("uen_job_retry_count", count) }

    companion object {
        /**
         * 86,400,000 ms: 24 h × 60 min × 60 s × 1000 ms, one day.
         */
        const val MAX_DURATION = 24 * 60 * 60 * 1000L
        val DEFAULT = object : ComponentFactory<SafetyCheckPrefs>() {
            override fun create(context: Context) = SafetyCheckPrefs(context)
        }
    }
}
