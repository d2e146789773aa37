package events

/** An event. */
sealed class Event {
    object Signal : Event()
}
