/*
 * Exposes a registry key whose create builds a new NotificationBadge on the context it is handed.
 */
package badgemanager

import android.content.Context
import badge.NotificationBadge
import component.ComponentFactory

object NotificationBadgeManager {
    val DEFAULT = object : ComponentFactory<NotificationBadge>() {
        override fun create(context: Context) = NotificationBadge(context)
    }
}
