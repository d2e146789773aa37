/*
 * A contact keeps its mid private behind mid(). A filter accepts contacts whose type is in its set
 * and that are not hidden.
 */
package contact

/**
 * Without the last two arguments, a contact is a FRIEND and not hidden.
 */
class Contact @JvmOverloads constructor(private val mid: String, val name: String, val type: Type = Type.FRIEND, val hidden: Boolean = false) {
    fun mid() = mid

    enum class Type { FRIEND, BUDDY }
}

class ContactFilter private constructor(private val types: Set<Contact.Type>, private val hidden: HiddenMode) {
    fun matches(contact: Contact) = contact.type in types && !contact.hidden

    enum class HiddenMode { NOT_HIDDEN_ONLY }

    companion object {
        fun create(types: Set<Contact.Type>, hidden: HiddenMode) = ContactFilter(types, hidden)
    }
}
