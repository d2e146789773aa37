package squarebadge

import android.content.Context
import androidx.core.content.edit
import squarepreference.SquarePreferenceKey

/** The square badges, stored: EntryGreenDot is what the square tab badge shows. */
class SquareBadgeRepository(context: Context) {
    private val prefs = context.getSharedPreferences("square_badge", Context.MODE_PRIVATE)

    fun set(key: SquarePreferenceKey, on: Boolean) = prefs.edit { putBoolean(key.name, on) }

    fun get(key: SquarePreferenceKey) = prefs.getBoolean(key.name, false)
}
