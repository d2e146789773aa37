/*
 * Fetches user data for a mid from the bot or group-member source, surfacing lookup failures as
 * exceptions.
 */
package chathistory

import com.linecorp.square.chat.SquareChatUtils
import userdata.UserData

// Both lookups return a result wrapper; a failed result is rethrown before its value is returned.
suspend fun getUserDataFromLocalOrNetwork(mid: String, domainDataProvider: SquareChatHistoryUserDataProviderImpl): UserData? =
    when {
        // Any mid failing the isBot check goes to group members; there is no null fallback branch.
        SquareChatUtils.isBot(mid) -> domainDataProvider.botDomainBo.getLocalOrNetwork(mid).let { result ->
            result.throwOnFailure()
            result.value as UserData?
        }
        else -> domainDataProvider.groupMemberDomainBo.getLocalOrNetwork(mid).let { result ->
            result.throwOnFailure()
            result.value as UserData?
        }
    }
