/*
 * Picks a bot or group-member local lookup for a mid by SquareChatUtils checks, returning null
 * when neither passes.
 */
package chathistory

import com.linecorp.square.chat.SquareChatUtils
import userdata.UserData

suspend fun getUserDataFromLocal(mid: String, domainDataProvider: SquareChatHistoryUserDataProviderImpl): UserData? =
    when {
        SquareChatUtils.a(mid) -> domainDataProvider.botDomainBo.b(mid)
        SquareChatUtils.c(mid) -> domainDataProvider.groupMemberDomainBo.g(mid)
        else -> null
    }
