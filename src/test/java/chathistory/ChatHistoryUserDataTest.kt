/*
 * Checks the chat-history user-data lookups against SquareServer's bot and member tables, with
 * user data fetched from the network first and served locally after that. The init block registers
 * one bot and two members before each test runs. Every test then calls the top-level lookup
 * functions with the same provider.
 */
package chathistory

import component.Components
import kotlinx.coroutines.runBlocking
import org.apache.thrift.TException
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import talkserver.SquareServer
import talkserver.TalkServer
import userdata.UserData

@RunWith(RobolectricTestRunner::class)
class ChatHistoryUserDataTest {
    /**
     * Every lookup in these tests is passed this one provider, taken from Components for the
     * Robolectric application.
     */
    private val provider = Components.get(RuntimeEnvironment.getApplication(), SquareChatHistoryUserDataProviderImpl)
    private val bot = UserData("b1", "Bot")
    private val member = UserData("p1", "Member")
    private val other = UserData("u1", "Other")

    /**
     * JUnit makes a new instance per test, so these entries are written again before every test:
     * the bot in the bots table, member and other in the members table.
     */
    init {
        SquareServer.get().bots[bot.mid] = bot
        listOf(member, other).forEach { SquareServer.get().members[it.mid] = it }
    }

    @Test
    fun networkFirstThenLocal() = runBlocking {
        listOf(bot, member, other).forEach {
            assertNull(getUserDataFromLocal(it.mid, provider))
            assertEquals(it, getUserDataFromLocalOrNetwork(it.mid, provider))
        }
        TalkServer.get().online = false
        // Offline, the local lookup is expected to find the bot and the member but give null for
        // other, even though all three were fetched above.
        assertEquals(listOf(bot, member, null), listOf(bot, member, other).map { getUserDataFromLocal(it.mid, provider) })
        // Because member was kept locally, the local-or-network lookup still answers while the
        // server is offline.
        assertEquals(member, getUserDataFromLocalOrNetwork(member.mid, provider))
    }

    @Test
    fun lookupsFetch() = runBlocking {
        // Nothing is cached yet in this test, so both lookups must reach the server to return
        // their users.
        assertEquals(listOf(bot, member), listOf(bot, member).map { getUserDataSync(it.mid, provider) })
        assertEquals(member, getUserData(member.mid, provider))
    }

    @Test
    fun unknownMidsFail() = runBlocking {
        listOf("b9", "p9").forEach {
            // The nested runBlocking is needed because assertThrows takes a plain lambda and
            // cannot call a suspend function directly.
            assertThrows(TException::class.java) { runBlocking { getUserDataFromLocalOrNetwork(it, provider) } }
            assertNull(getUserDataSync(it, provider))
            assertNull(getUserData(it, provider))
        }
    }
}
