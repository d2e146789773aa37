/*
 * Tracking action types; VIEW, the only one, marks CustomView logging events.
 */
package tracking

object UserAction {
    enum class Type { VIEW }
}
