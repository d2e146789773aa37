package member

/** A member of a chat. */
class MemberInfo(@JvmField val mid: String)
