/*
 * Returns the java.util.logging logger for the given tag.
 */
package logging

object Logger {
    fun tag(tag: String): java.util.logging.Logger = java.util.logging.Logger.getLogger(tag)
}
