package friend

import android.content.Context
import component.ComponentFactory

/** The official-account story switch. */
class FriendRepository(context: Context) {
    private val prefs = context.getSharedPreferences("friend", 0)

    fun isEnabled() = prefs.getBoolean("story_oa", true)

    companion object {
        val DEFAULT = object : ComponentFactory<FriendRepository>() {
            override fun create(context: Context) = FriendRepository(context)
        }
    }
}
