/*
 * Keeps the name of the home effect active right now in the private "home_effect" preferences. The
 * name changes only when updateEffect runs.
 */
package homeeffect

import android.content.Context
import androidx.core.content.edit
import appfeature.AppFeatureServer
import component.ComponentFactory

class HomeEffectManager(context: Context) {
    private val prefs = context.getSharedPreferences("home_effect", Context.MODE_PRIVATE)

    /** Stores the effect whose window contains now, or none. */
    fun updateEffect() {
        val now = System.currentTimeMillis()
        // The first effect that contains now wins. When none does, a null name is put, which
        // removes the key.
        prefs.edit { putString("effect", AppFeatureServer.connect().effects.firstOrNull { now in it }?.name) }
    }

    companion object : ComponentFactory<HomeEffectManager>() {
        override fun create(context: Context) = HomeEffectManager(context)
    }
}
