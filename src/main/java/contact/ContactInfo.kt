/*
 * Carries only a mid, exposed to Java as a plain field.
 */
package contact

class ContactInfo(@JvmField val mid: String)
