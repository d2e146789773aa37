/*
 * Holds a member's mid, exposed to Java as a field.
 */
package member

class MemberInfo(@JvmField val mid: String)
