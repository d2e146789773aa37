/*
 * An empty preferences component, created fresh by its factory on each create call.
 */
package preferences

import android.content.Context
import component.ComponentFactory

class Preferences {
    companion object {
        @JvmField
        val factory = object : ComponentFactory<Preferences>() {
            override fun create(context: Context) = Preferences()
        }
    }
}
