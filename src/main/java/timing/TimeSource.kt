package timing

/** A clock. */
fun interface TimeSource {
    fun currentTime(): Long
}
