package logging

/** The debug log; it records nothing in this build. */
object DebugLog {
    @JvmField
    val LOGGER = Logger()

    class Logger
}
