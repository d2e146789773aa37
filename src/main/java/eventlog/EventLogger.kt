/*
 * Appends analytics events to the sink's event collection. logUnreadState builds a home-screen
 * custom view event whose unread parameter is the flag as text.
 */
package eventlog

import analytics.AnalyticsEvent
import analyticssink.AnalyticsSink
import android.content.Context
import component.ComponentFactory
import tracking.UserAction

/** Hands the app's analytics events to the analytics sink. */
class EventLogger {
    fun log(event: AnalyticsEvent) {
        AnalyticsSink.get().events += event
    }

    fun logUnreadState(hasUnread: Boolean) =
        log(AnalyticsEvent.CustomView("home", "notification_unread", UserAction.Type.VIEW, mapOf("unread" to hasUnread.toString())))

    companion object {
        val DEFAULT = object : ComponentFactory<EventLogger>() {
            override fun create(context: Context) = EventLogger()
        }
    }
}
