/*
 * Stores each contact as a JSON string in private preferences keyed by its mid, and mirrors all
 * entries, sorted by name, in a state flow. Each add rewrites that entry and rereads every entry,
 * so adding an existing mid replaces it.
 */
package contact

import android.content.Context
import androidx.core.content.edit
import component.ComponentFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject

/** The app's one local contacts store (take it from the registry), stored one entry per mid. */
class ContactStore(context: Context) {
    private val prefs = context.getSharedPreferences("contacts", Context.MODE_PRIVATE)
    private val state = MutableStateFlow(read())
    val contacts: StateFlow<List<Contact>> = state

    fun add(contact: Contact) {
        val entry = JSONObject().put("name", contact.name).put("type", contact.type.name).put("hidden", contact.hidden)
        prefs.edit { putString(contact.mid(), entry.toString()) }
        state.value = read()
    }

    /**
     * Every preference value is parsed as a JSON string holding name, type and hidden.
     */
    private fun read() = prefs.all.map { (mid, value) ->
        val entry = JSONObject(value as String)
        // The type comes back through valueOf on the stored enum name.
        Contact(mid, entry.getString("name"), Contact.Type.valueOf(entry.getString("type")), entry.getBoolean("hidden"))
    }.sortedBy { it.name }

    companion object : ComponentFactory<ContactStore>() {
        override fun create(context: Context) = ContactStore(context)
    }
}
