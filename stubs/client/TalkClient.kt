// Stand-in for the talk server's client (the server can't be had): operation log, user ID, force syncs, messages,
// combination-sticker ids, other users, sub-profiles, address-book syncs. Account, session, connectivity: talkserver.TalkServer.
package client

import contact.Contact
import kotlinx.coroutines.delay
import org.apache.thrift.TException
import protocol.FetchReason
import protocol.Message
import protocol.Operation
import protocol.OperationType
import protocol.ServerException
import protocol.UserProfile
import standin.RunScoped
import talkserver.TalkServer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class TalkClient {
    private val server = TalkServer.get()
    private val operations = ArrayList<Operation>()
    private var listener: Runnable? = null

    @Volatile
    var userId: String? = null

    /** Held by other accounts. */
    val takenUserIds: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** (revision, category, actionType) */
    val forceSyncs = CopyOnWriteArrayList<Triple<Long, Int, Int>>()

    /** By id, content included. */
    val messages = ConcurrentHashMap<String, Message>()

    val squareMessages = CopyOnWriteArrayList<Message>()

    val combinationStickerIds = ConcurrentHashMap<String, String>()

    /** Other users by mid; mids by phone number. */
    val users = ConcurrentHashMap<String, Contact>()
    val phoneNumbers = ConcurrentHashMap<String, String>()

    /** The account's sub-profiles: key -> display name. */
    val multiProfiles = ConcurrentHashMap<String, String>()

    /** How many of the next address-book syncs fail; the user ids of those that went through. */
    @Volatile
    var addressBookFailures = 0
    val addressBookSyncs = CopyOnWriteArrayList<String>()

    /** true: the suspending calls answer later (the caller suspends). */
    @Volatile
    var answerLater = false

    /** Logs an operation and signals the listener. */
    fun publish(type: OperationType, primaryParam: String? = null, secondaryParam: String? = null, preventNotification: Boolean = false, message: Message? = null): Operation {
        val operation = synchronized(operations) {
            Operation(operations.size + 1L, type, System.currentTimeMillis(), primaryParam, secondaryParam, preventNotification, message).also { operations.add(it) }
        }
        listener?.run()
        return operation
    }

    /** This account's own message, sent from another device. */
    fun send(message: Message): Operation {
        messages[message.id] = message
        return publish(OperationType.SEND_MESSAGE, message = message)
    }

    /** Another user's message: logged without its content. */
    fun receive(message: Message): Operation {
        messages[message.id] = message
        return publish(OperationType.RECEIVE_MESSAGE, message = Message(message.id, message.chatId, message.from, null, message.createdTime, message.square, message.combinationSticker))
    }

    fun fetchOperations(after: Long): List<Operation> = synchronized(operations) { operations.filter { it.revision > after } }

    fun setListener(listener: Runnable) {
        this.listener = listener
    }

    fun fetchProfile(reason: FetchReason): CallResult<UserProfile> = try {
        server.requireOnline()
        if (!server.loggedIn) throw ServerException("not logged in")
        CallResult.Success(UserProfile(userId))
    } catch (e: TException) {
        CallResult.Error(e)
    }

    /** An ID is 4 to 20 of a-z, 0-9, '.', '_', '-', set once, held by one account. */
    fun registerUserId(reqSeq: Int, id: String, callback: Callback) {
        try {
            server.requireOnline()
        } catch (e: TException) {
            return callback.onFailure(e)
        }
        val refusal = synchronized(this) {
            when {
                userId != null -> "ID already set"
                !USER_ID_RULE.matches(id) -> "invalid ID"
                id in takenUserIds -> "ID taken"
                else -> null.also { userId = id }
            }
        }
        if (refusal != null) return callback.onFailure(ServerException(refusal))
        publish(OperationType.REGISTER_USERID, reqSeq.toString())
        callback.onSuccess(null)
    }

    fun forceSync(revision: Long, category: Int, actionType: Int) {
        forceSyncs.add(Triple(revision, category, actionType))
    }

    suspend fun sendSquareMessage(message: Message): Message = answer {
        squareMessages.add(message)
        messages[message.id] = message
        message
    }

    suspend fun fetchMessage(chatId: String, messageId: String): Message = answer {
        messages[messageId]?.takeIf { it.chatId == chatId } ?: throw ServerException("no message")
    }

    suspend fun getCombinationStickerId(combinationId: String): String? = answer { combinationStickerIds[combinationId] }

    suspend fun getContact(mid: String): Contact = answer { users[mid] ?: throw ServerException("no user") }

    fun findContactByPhone(phone: String): Contact? = phoneNumbers[phone]?.let { users[it] }

    suspend fun getMultiProfile(key: String): String = answer { multiProfiles[key] ?: throw ServerException("no profile") }

    /** false: failed. */
    suspend fun syncAddressBook(userId: String): Boolean = answer {
        if (addressBookFailures > 0) false.also { addressBookFailures-- } else addressBookSyncs.add(userId)
    }

    private suspend fun <T> answer(compute: () -> T): T {
        if (answerLater) delay(10)
        return compute()
    }

    companion object {
        private val USER_ID_RULE = Regex("[a-z0-9._-]{4,20}")

        @JvmStatic
        fun getInstance(): TalkClient = RunScoped.get(TalkClient::class.java, ::TalkClient)
    }
}
