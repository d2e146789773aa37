// Stand-in for the analytics collection server (which can't be had): keeps what the app logs, in order.
package analyticssink

import analytics.AnalyticsEvent
import standin.RunScoped
import java.util.Collections

class AnalyticsSink {
    val events: MutableList<AnalyticsEvent> = Collections.synchronizedList(mutableListOf())
    /** Params the server asks the app to add to every event. */
    val commonParams = mutableMapOf<String, String>()

    companion object {
        fun get(): AnalyticsSink = RunScoped.get(AnalyticsSink::class.java) { AnalyticsSink() }
    }
}
