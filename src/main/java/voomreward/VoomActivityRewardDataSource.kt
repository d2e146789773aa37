/*
 * Fetches reward items from the app-feature server and stores the names of those containing the
 * current time under "items" in private preferences.
 */
package voomreward

import android.content.Context
import androidx.core.content.edit
import appfeature.AppFeatureServer
import component.ComponentFactory

class VoomActivityRewardDataSource(context: Context) {
    private val prefs = context.getSharedPreferences("voom_reward", Context.MODE_PRIVATE)

    /** Stores the reward items that are valid now. */
    fun fetchRewardItems() {
        // Read once so every item is tested against the same instant.
        val now = System.currentTimeMillis()
        prefs.edit { putStringSet("items", AppFeatureServer.connect().rewards.filter { now in it }.map { it.name }.toSet()) }
    }

    companion object : ComponentFactory<VoomActivityRewardDataSource>() {
        override fun create(context: Context) = VoomActivityRewardDataSource(context)
    }
}
