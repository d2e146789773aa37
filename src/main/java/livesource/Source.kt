/*
 * Live sources; LiveStateRepository stores under each constant's name.
 */
package livesource

enum class Source { REGION }
