package chathistory

import core.Outcome
import java.util.concurrent.ConcurrentHashMap
import org.apache.thrift.TException
import talkserver.SquareServer
import userdata.UserData

/** User data of one kind of square mid, kept locally once fetched from the square server. */
abstract class SquareDomainBo(private val request: SquareServer.(String) -> UserData) {
    private val local = ConcurrentHashMap<String, UserData>()

    protected fun local(mid: String): UserData? = local[mid]

    protected fun fetch(mid: String): UserData = SquareServer.get().request(mid).also { local[mid] = it }

    protected fun localOrNetwork(mid: String): Outcome<UserData> =
        Outcome(local[mid] ?: try { fetch(mid) } catch (e: TException) { Outcome.Failure(e) })
}

class SquareBotDomainBo : SquareDomainBo(SquareServer::getBot) {
    fun b(mid: String): UserData? = local(mid)

    suspend fun a(mid: String): Outcome<UserData> = localOrNetwork(mid)

    fun c(mid: String): UserData? = try { fetch(mid) } catch (e: TException) { null }
}

class SquareGroupMemberDomainBo : SquareDomainBo(SquareServer::getMember) {
    fun g(mid: String): UserData? = local(mid)

    suspend fun b(mid: String): Outcome<UserData> = localOrNetwork(mid)

    fun f(mid: String): Result<UserData> = runCatching { fetch(mid) }
}
