/*
 * Six key kinds, each pairing a name with one protocol or event-type enum value.
 */
package universalevent

import eventtype.GeneralEventType
import eventtype.TimelineEventType
import protocol.NotificationEvent
import protocol.NotificationTarget
import protocol.UniversalEventFeature
import protocol.UniversalEventItem

/** The key of a universal event: equal keys (by value) reach the same job. */
sealed class UniversalEventKey {
    /**
     * Data-class equality needs the same kind, name and type: Feature("x", A) never equals
     * Target("x", B), and equal keys share a hash, fitting them for map keys.
     */
    data class Feature(val name: String, val type: UniversalEventFeature) : UniversalEventKey()
    data class Target(val name: String, val type: NotificationTarget) : UniversalEventKey()
    data class General(val name: String, val type: GeneralEventType) : UniversalEventKey()
    data class Item(val name: String, val type: UniversalEventItem) : UniversalEventKey()
    data class Timeline(val name: String, val type: TimelineEventType) : UniversalEventKey()
    data class Event(val name: String, val type: NotificationEvent) : UniversalEventKey()
}
