/*
 * SquareBadgeRepository stores each badge flag under the key's name.
 */
package squarepreference

enum class SquarePreferenceKey { EntryGreenDot }
