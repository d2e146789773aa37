// Stand-in for the talk server's remote services (which can't be had), a front of the one talk-server stand-in:
// its own tables (per account); the account and connectivity are talkserver.TalkServer's.
package remote

import friendadd.FriendAddResult
import friendadd.FriendAddResult.FailureReason
import org.apache.thrift.TException
import remotetypes.CountryGroup
import standin.RunScoped
import talkserver.TalkServer

class RemoteServices {
    private val server = TalkServer.get()
    private val me get() = server.mid

    val countryGroups = hashMapOf(
        CountryGroup.EUROPEAN_ECONOMIC_AREA to ("AT BE BG HR CY CZ DK EE FI FR DE GR HU IE IT LV LT LU MT NL PL PT RO SK SI ES SE" +
            " IS LI NO").split(" ").toMutableList()
    )

    @JvmField
    val pendingAgreements = HashMap<String, MutableList<String>>()
    val botUseAgreements = HashMap<String, Boolean>()
    val adTrackingOptIns = HashSet<String>()

    val accounts = HashSet<String>()
    val friends = HashMap<String, MutableSet<String>>()
    var friendLimit = 5000

    @Throws(TException::class)
    fun getCountryCodes(group: CountryGroup): List<String> {
        server.requireOnline()
        return countryGroups[group].orEmpty().toList()
    }

    fun getPendingAgreements(): List<String> {
        server.requireOnline()
        return pendingAgreements[me].orEmpty().toList()
    }

    fun setBotUseAgreement(agreed: Boolean) {
        server.requireOnline()
        botUseAgreements[me] = agreed
    }

    fun optInMidAdTracking() {
        server.requireOnline()
        adTrackingOptIns.add(me)
    }

    fun addFriend(mid: String): FriendAddResult {
        val mine = friends.getOrPut(me) { LinkedHashSet() }
        return when {
            !server.online -> FriendAddResult.Failure(FailureReason.NETWORK)
            mid !in accounts -> FriendAddResult.Failure(FailureReason.INVALID_MID)
            mine.size >= friendLimit -> FriendAddResult.Failure(FailureReason.FRIEND_COUNT_LIMITATION)
            else -> FriendAddResult.Success.also { mine.add(mid) }
        }
    }

    companion object {
        @JvmStatic
        fun getClient(): RemoteServices = RunScoped.get(RemoteServices::class.java, ::RemoteServices)
    }
}
