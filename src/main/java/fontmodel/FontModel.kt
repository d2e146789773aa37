/*
 * Single-constant enums whose names FontRepository stores and reads, and an empty request type
 * with a one-value Trigger.
 */
package fontmodel

enum class FontKind { USING_DEFAULT_FONT }

enum class FontSyncStatus { UEN_FONT_SYNC_FAILED }

class FontSyncRequest {
    enum class Trigger { UEN }
}
