/*
 * Reads one stored boolean from private preferences, and the check counts as enabled until false
 * is stored.
 */
package featureflag

import android.content.Context
import component.ComponentFactory

/** The safety-check switch. */
class FeatureFlags(context: Context) {
    private val prefs = context.getSharedPreferences("feature_flags", Context.MODE_PRIVATE)

    fun isEnabled() = prefs.getBoolean("safety_check", true)

    companion object {
        val DEFAULT = object : ComponentFactory<FeatureFlags>() {
            override fun create(context: Context) = FeatureFlags(context)
        }
    }
}
