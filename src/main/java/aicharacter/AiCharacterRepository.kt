/*
 * Keeps the AI-friends entry flag in private shared preferences under the key "entry"; DEFAULT is
 * a ComponentFactory that builds a repository from a Context.
 */
package aicharacter

import android.content.Context
import androidx.core.content.edit
import component.ComponentFactory

class AiCharacterRepository(context: Context) {
    private val prefs = context.getSharedPreferences("ai_character", Context.MODE_PRIVATE)

    /** Turns the AI-friends entry on or off. */
    fun ensureEntry(on: Boolean) = prefs.edit { putBoolean("entry", on) }

    companion object {
        val DEFAULT = object : ComponentFactory<AiCharacterRepository>() {
            override fun create(context: Context) = AiCharacterRepository(context)
        }
    }
}
