package voomreward

import android.content.Context
import androidx.core.content.edit
import appfeature.AppFeatureServer
import component.ComponentFactory

class VoomActivityRewardDataSource(context: Context) {
    private val prefs = context.getSharedPreferences("voom_reward", 0)

    /** Stores the reward items that have not expired. */
    fun fetchRewardItems() {
        val now = System.currentTimeMillis()
        prefs.edit { putStringSet("items", AppFeatureServer.connect().rewards.filter { now in it }.map { it.name }.toSet()) }
    }

    companion object : ComponentFactory<VoomActivityRewardDataSource>() {
        override fun create(context: Context) = VoomActivityRewardDataSource(context)
    }
}
