/*
 * Finds contacts in the ContactStore component that a ContactFilter matches.
 */
package story

import android.content.Context
import component.ComponentFactory
import component.Components
import contact.ContactFilter
import contact.ContactStore

class StoryRepository(context: Context) {
    private val contactStore = Components.get(context, ContactStore)

    /**
     * Reads contacts.value on each call, so results follow the current list; no match gives an
     * empty list.
     */
    fun findFriends(filter: ContactFilter) = contactStore.contacts.value.filter(filter::matches)

    companion object {
        val DEFAULT = object : ComponentFactory<StoryRepository>() {
            override fun create(context: Context) = StoryRepository(context)
        }
    }
}
