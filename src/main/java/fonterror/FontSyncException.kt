/*
 * Wraps any throwable as the cause of a plain Exception and adds no message of its own.
 */
package fonterror

class FontSyncException(cause: Throwable) : Exception(cause)
