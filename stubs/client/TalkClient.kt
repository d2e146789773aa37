// Stand-in for the talk server's client (the server can't be had): the operation log with its revisions,
// the account's user ID and the force syncs asked for. Account, session and connectivity: talkserver.TalkServer.
package client

import org.apache.thrift.TException
import protocol.FetchReason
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

    /** User IDs other accounts hold. */
    val takenUserIds: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** (revision, category, actionType) of each force sync served. */
    val forceSyncs = CopyOnWriteArrayList<Triple<Long, Int, Int>>()

    /** Logs an operation (from another user, an operator or this account's own calls) and signals the listener. */
    @JvmOverloads
    fun publish(type: OperationType, primaryParam: String? = null, secondaryParam: String? = null, preventNotification: Boolean = false): Operation {
        val operation = synchronized(operations) {
            Operation(operations.size + 1L, type, System.currentTimeMillis(), primaryParam, secondaryParam, preventNotification).also { operations.add(it) }
        }
        listener?.run()
        return operation
    }

    fun fetchOperations(after: Long): List<Operation> = synchronized(operations) { operations.filter { it.revision > after } }

    fun setListener(listener: Runnable) {
        this.listener = listener
    }

    /** The account's profile; a ServerException while logged out, a TException while offline. */
    fun fetchProfile(reason: FetchReason): CallResult<UserProfile> = try {
        server.requireOnline()
        if (!server.loggedIn) throw ServerException("not logged in")
        CallResult.Success(UserProfile(userId))
    } catch (e: TException) {
        CallResult.Error(e)
    }

    /** Sets the account's user ID: 4 to 20 of a-z, 0-9, '.', '_', '-'; refused once one is set or when another account holds it. */
    fun registerUserId(reqSeq: Int, id: String, callback: Callback) {
        try {
            server.requireOnline()
        } catch (e: TException) {
            return callback.onFailure(e)
        }
        val refusal = synchronized(this) {
            when {
                userId != null -> "user ID already set"
                !USER_ID_RULE.matches(id) -> "user ID must be 4 to 20 of a-z, 0-9, '.', '_', '-'"
                id in takenUserIds -> "user ID taken"
                else -> null.also { userId = id }
            }
        }
        if (refusal != null) return callback.onFailure(ServerException(refusal))
        publish(OperationType.REGISTER_USERID, reqSeq.toString())
        callback.onSuccess(null)
    }

    /** Serves a force sync of one category; answers the revision synced up to. */
    fun forceSync(revision: Long, category: Int, actionType: Int): Long {
        forceSyncs.add(Triple(revision, category, actionType))
        return synchronized(operations) { operations.size.toLong() }
    }

    companion object {
        private val USER_ID_RULE = Regex("[a-z0-9._-]{4,20}")

        @JvmStatic
        fun getInstance(): TalkClient = RunScoped.get(TalkClient::class.java, ::TalkClient)
    }
}
