package profileattr

enum class ProfileAttribute { ID }

/** Changed profile attributes and their new values. */
class ProfileAttributes {
    @JvmField
    val values: MutableMap<ProfileAttribute, Any?> = HashMap()
}
