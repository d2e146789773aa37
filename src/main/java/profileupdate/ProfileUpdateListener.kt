/*
 * Single-method interface, so Kotlin callers can pass a lambda.
 */
package profileupdate

import profileattr.ProfileAttributes

fun interface ProfileUpdateListener {
    fun onProfileUpdated(attributes: ProfileAttributes)
}
