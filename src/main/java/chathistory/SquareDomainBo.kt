package chathistory

import ip8.q_2
import java.util.concurrent.ConcurrentHashMap
import org.apache.thrift.TException
import talkserver.SquareServer
import userdata.UserData

/** User data of one kind of square mid, kept locally once fetched from the square server. */
abstract class SquareDomainBo(private val request: SquareServer.(String) -> UserData) {
    private val local = ConcurrentHashMap<String, UserData>()

    protected fun local(mid: String): UserData? = local[mid]

    protected fun fetch(mid: String): UserData = SquareServer.get().request(mid).also { local[mid] = it }

    protected fun localOrNetwork(mid: String): q_2<UserData> =
        q_2(local[mid] ?: try { fetch(mid) } catch (e: TException) { q_2.a_2(e) })
}

class SquareBotDomainBo : SquareDomainBo(SquareServer::getBot) {
    fun b(mid: String): UserData? = local(mid)

    suspend fun a(mid: String): q_2<UserData> = localOrNetwork(mid)

    fun c(mid: String): UserData? = try { fetch(mid) } catch (e: TException) { null }
}

class SquareGroupMemberDomainBo : SquareDomainBo(SquareServer::getMember) {
    fun g(mid: String): UserData? = local(mid)

    suspend fun b(mid: String): q_2<UserData> = localOrNetwork(mid)

    fun f(mid: String): Result<UserData> = runCatching { fetch(mid) }
}
