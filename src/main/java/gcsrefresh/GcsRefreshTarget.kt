/*
 * Chooses how GcsManager.refresh works: All replaces the stored entries, while Specific adds only
 * newer ones.
 */
package gcsrefresh

enum class GcsRefreshTarget { All, Specific }
