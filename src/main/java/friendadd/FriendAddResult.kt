/*
 * Success is one shared object. Failure carries exactly one FailureReason, exposed as a Java
 * field.
 */
package friendadd

/** The outcome of adding a friend. */
sealed class FriendAddResult {
    object Success : FriendAddResult()

    class Failure(@JvmField val reason: FailureReason) : FriendAddResult()

    enum class FailureReason { NETWORK, INVALID_MID, AGE_VERIFICATION, FRIEND_COUNT_LIMITATION, QRCODE_FAVORED, APP_VERSION, SERVER, UNKNOWN }
}
