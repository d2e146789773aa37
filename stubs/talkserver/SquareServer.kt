// Stand-in for the talk server's square calls (which can't be had), on the one talk-server stand-in: the
// square bots and members by mid; connectivity is the core's (talkserver.TalkServer).
package talkserver

import org.apache.thrift.TException
import standin.RunScoped
import userdata.UserData

class SquareServer {
    val bots: MutableMap<String, UserData> = HashMap()
    val members: MutableMap<String, UserData> = HashMap()

    fun getBot(mid: String): UserData = find(bots, mid)

    fun getMember(mid: String): UserData = find(members, mid)

    private fun find(table: Map<String, UserData>, mid: String): UserData {
        TalkServer.get().requireOnline()
        return table[mid] ?: throw TException("no square user $mid")
    }

    companion object {
        @JvmStatic
        fun get(): SquareServer = RunScoped.get(SquareServer::class.java) { SquareServer() }
    }
}
