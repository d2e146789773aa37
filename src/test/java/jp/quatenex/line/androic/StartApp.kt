package jp.quatenex.line.androic

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's host: starts the launcher as the platform would (the Application first), follows the
 * splash to the main screen and prints what that screen shows. Run: mvn -Dtest=StartApp test
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val main = launch()
        println("Main screen (${main.javaClass.simpleName}):")
        texts(main.window.decorView).forEach { println("  $it") }
    }

    companion object {
        /** Starts [splash] (the launcher when null) and the screen it hands over to, which it returns. */
        @Suppress("UNCHECKED_CAST")
        fun launch(splash: Class<out Activity>? = null): Activity {
            val app = RuntimeEnvironment.getApplication()
            val launcher = splash ?: Class.forName(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!.className)
            Robolectric.buildActivity(launcher as Class<Activity>).setup()
            val next = shadowOf(app).nextStartedActivity
            val main = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            return main
        }

        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOf(view.text.toString())
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
