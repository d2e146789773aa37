/*
 * Keeps the names of notification types marked unread as a string set in the "notification"
 * preferences; each mark adds or removes one name and writes a new set.
 */
package notification

import android.content.Context
import androidx.core.content.edit
import component.ComponentFactory
import notificationtype.NotificationType

/** The set of notification types marked unread. */
class NotificationRepository(context: Context) {
    private val prefs = context.getSharedPreferences("notification", Context.MODE_PRIVATE)

    /**
     * An absent set reads as empty. The returned set is never changed in place; plus and minus
     * build new sets.
     */
    private fun unread() = prefs.getStringSet("unread", emptySet())!!

    fun markUnread(type: NotificationType) = prefs.edit { putStringSet("unread", unread() + type.name) }

    fun markRead(type: NotificationType) = prefs.edit { putStringSet("unread", unread() - type.name) }

    companion object {
        val DEFAULT = object : ComponentFactory<NotificationRepository>() {
            override fun create(context: Context) = NotificationRepository(context)
        }
    }
}
