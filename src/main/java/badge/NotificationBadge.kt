/*
 * Stores an on/off flag for each badge type in private shared preferences, keyed by the enum
 * constant's name.
 */
package badge

import android.content.Context
import androidx.core.content.edit

class NotificationBadge(context: Context) {
    private val prefs = context.getSharedPreferences("notification_badge", Context.MODE_PRIVATE)

    fun set(type: BadgeType, on: Boolean) = prefs.edit { putBoolean(type.name, on) }

    enum class BadgeType { UNREAD_NOTIFICATIONS }
}
