/*
 * Fetches user data for a mid synchronously; getUserData wraps it in the IO dispatcher.
 */
package chathistory

import com.linecorp.square.chat.SquareChatUtils
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import userdata.UserData

// Blocks the calling thread until the user data has been loaded.
fun getUserDataSync(mid: String, domainDataProvider: SquareChatHistoryUserDataProviderImpl): UserData? =
    runBlocking(EmptyCoroutineContext) {
        when {
            // Group-member failures become null via getOrNull rather than being thrown.
            SquareChatUtils.isBot(mid) -> domainDataProvider.botDomainBo.fetchOrNull(mid)
            else -> domainDataProvider.groupMemberDomainBo.fetchCatching(mid).getOrNull()
        }
    }
