/*
 * Picks a bot or group-member local lookup for a mid by SquareChatUtils checks, returning null
 * when neither passes.
 */
package chathistory

import com.linecorp.square.chat.SquareChatUtils
import userdata.UserData

suspend fun getUserDataFromLocal(mid: String, domainDataProvider: SquareChatHistoryUserDataProviderImpl): UserData? =
    when {
        SquareChatUtils.isBot(mid) -> domainDataProvider.botDomainBo.getLocal(mid)
        SquareChatUtils.isGroupMember(mid) -> domainDataProvider.groupMemberDomainBo.getLocal(mid)
        else -> null
    }
