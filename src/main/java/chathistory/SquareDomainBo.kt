/*
 * Caches user data per mid in a concurrent map, and each subclass binds one square server request.
 * A fetch stores what it gets before returning it. getLocalOrNetwork reads the cache first and
 * calls the server only on a miss, wrapping a TException as a Failure. The subclasses give fetch
 * null or Result error handling.
 */
package chathistory

import core.Outcome
import java.util.concurrent.ConcurrentHashMap
import org.apache.thrift.TException
import talkserver.SquareServer
import userdata.UserData

/** User data of one kind of square mid, kept locally once fetched from the square server. */
abstract class SquareDomainBo(private val request: SquareServer.(String) -> UserData) {
    private val local = ConcurrentHashMap<String, UserData>()

    fun getLocal(mid: String): UserData? = local[mid]

    protected fun fetch(mid: String): UserData = SquareServer.get().request(mid).also { local[mid] = it }

    suspend fun getLocalOrNetwork(mid: String): Outcome<UserData> =
        Outcome(local[mid] ?: try { fetch(mid) } catch (e: TException) { Outcome.Failure(e) })
}

class SquareBotDomainBo : SquareDomainBo(SquareServer::getBot) {
    fun fetchOrNull(mid: String): UserData? = try { fetch(mid) } catch (e: TException) { null }
}

class SquareGroupMemberDomainBo : SquareDomainBo(SquareServer::getMember) {
    /**
     * runCatching turns any exception, not only TException, into a failed Result.
     */
    fun fetchCatching(mid: String): Result<UserData> = runCatching { fetch(mid) }
}
