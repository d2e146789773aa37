/*
 * Exposes the story_oa flag from the private "friend" preferences, true when unset. DEFAULT is a
 * factory object whose create builds an instance from a context.
 */
package friend

import android.content.Context
import component.ComponentFactory

/** The official-account story switch. */
class FriendRepository(context: Context) {
    private val prefs = context.getSharedPreferences("friend", Context.MODE_PRIVATE)

    fun isEnabled() = prefs.getBoolean("story_oa", true)

    companion object {
        val DEFAULT = object : ComponentFactory<FriendRepository>() {
            override fun create(context: Context) = FriendRepository(context)
        }
    }
}
