package homestate

import android.content.Context
import androidx.core.content.edit
import appfeature.AppFeatureServer
import component.ComponentFactory

/** The home notification centre's state: its counter, syncer and flags. */
class StateStore(context: Context) {
    private val prefs = context.getSharedPreferences("home_state", Context.MODE_PRIVATE)

    fun counter() = this
    fun syncer() = this
    fun flags() = this

    fun unreadCount() = AppFeatureServer.connect().homeUnread
    fun hasUnread() = unreadCount() > 0

    /** Pulls the unread count and sets the synced flag. */
    fun sync() = prefs.edit { putInt("unread", unreadCount()).putBoolean("synced", true) }

    val isSynced get() = prefs.getBoolean("synced", false)

    companion object {
        val DEFAULT = object : ComponentFactory<StateStore>() {
            override fun create(context: Context) = StateStore(context)
        }
    }
}
