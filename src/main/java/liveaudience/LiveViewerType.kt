/*
 * Viewer kinds; LiveStateHandler stores under each constant's name.
 */
package liveaudience

enum class LiveViewerType { FOLLOWER }
