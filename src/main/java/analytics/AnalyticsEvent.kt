/*
 * Analytics events: a custom view tagged with a user-action type, or a click on a named target,
 * each with extra string parameters.
 */
package analytics

import tracking.UserAction

sealed class AnalyticsEvent {
    data class CustomView(val screen: String, val category: String, val type: UserAction.Type, val customParams: Map<String, String>) : AnalyticsEvent()
    data class Click(val screen: String, val category: String, val target: String, val customParams: Map<String, String>) : AnalyticsEvent()
}
