/*
 * Runs the blocking user-data lookup for a mid on the IO dispatcher, off the caller's thread.
 */
package chathistory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import userdata.UserData

suspend fun getUserData(mid: String, domainDataProvider: SquareChatHistoryUserDataProviderImpl): UserData? =
    withContext(Dispatchers.IO) {
        getUserDataSync(mid, domainDataProvider)
    }
