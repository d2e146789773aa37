package theme

/** A notice that a version of a theme is out. */
class ThemeNotice(@JvmField val targetId: String, private val version: Long) {
    fun version() = version
}
