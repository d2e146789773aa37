package guidestory

import android.content.Context
import component.ComponentFactory

/** The timeline's shared state: the current guide story. */
class TimelineHub {
    @Volatile var guideStory: String? = null

    companion object : ComponentFactory<TimelineHub>() {
        override fun create(context: Context) = TimelineHub()
    }
}
