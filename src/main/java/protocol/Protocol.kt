// The talk protocol's types, with only the members the app reads.
package protocol

import org.apache.thrift.TException
import sticker.CombinationSticker

/** One entry of the talk server's operation log. [preventNotification] is the not-to-alert flag. */
class Operation(
    @JvmField val revision: Long,
    @JvmField val type: OperationType,
    @JvmField val createdTime: Long,
    @JvmField val primaryParam: String?,
    @JvmField val secondaryParam: String?,
    @JvmField val preventNotification: Boolean,
    @JvmField val message: Message?
)

/** A chat message; [text] is null when only the server holds its content. */
class Message(
    @JvmField val id: String,
    @JvmField val chatId: String,
    @JvmField val from: String,
    @JvmField val text: String?,
    @JvmField val createdTime: Long,
    @JvmField val square: Boolean = false,
    @JvmField val combinationSticker: CombinationSticker? = null
) {
    /** The local id of its combination sticker, once restored. */
    @JvmField
    var localStickerId: String? = null
}

enum class OperationType {
    NOTIFIED_FORCE_SYNC, NOTIFIED_FRIEND_REQUEST, NOTIFIED_REDIRECT, REGISTER_USERID, SEND_MESSAGE, RECEIVE_MESSAGE,
    LEAVE_ROOM, NOTIFIED_INVITE_INTO_CHAT, NOTIFIED_ACCEPT_CHAT_INVITATION, NOTIFIED_REGISTER_USER, UPDATE_PROFILE,
    UPDATE_SERVICE_CHAT_NOTIFICATION_TEXT, NOTIFIED_UPDATE_CHATROOMBGM
}

enum class ForceSyncCategory(val value: Int) {
    PROFILE(1), CONTACT(2), CHAT(3);

    companion object {
        @JvmStatic
        fun findByValue(value: Int): ForceSyncCategory? = entries.firstOrNull { it.value == value }
    }
}

enum class ForceSyncAction(val value: Int) {
    FULL(1), PARTIAL(2);

    companion object {
        @JvmStatic
        fun findByValue(value: Int): ForceSyncAction? = entries.firstOrNull { it.value == value }
    }
}

enum class FetchReason { OPERATION }

/** The server refused a call (as opposed to a network failure). */
class ServerException(message: String) : TException(message)

class UserProfile(@JvmField val userId: String?) {
    fun hasUserId() = userId != null
}
