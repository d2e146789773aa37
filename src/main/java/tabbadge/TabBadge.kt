package tabbadge

import android.widget.TextView

/** A main tab's badge, in the tab's text: its label, then the count or dot if any. */
class TabBadge(private val view: TextView) {
    private val label = view.text

    fun show(badge: String?) {
        view.text = if (badge == null) label else "$label $badge"
    }
}
