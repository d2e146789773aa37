/*
 * Bundles a bot data object and a group-member data object. The companion is the registry key, and
 * it builds the provider with a new one of each.
 */
package chathistory

import android.content.Context
import component.ComponentFactory

/** The square chat history's sources of sender user data. */
class SquareChatHistoryUserDataProviderImpl(
    val botDomainBo: SquareBotDomainBo,
    val groupMemberDomainBo: SquareGroupMemberDomainBo,
) {
    companion object : ComponentFactory<SquareChatHistoryUserDataProviderImpl>() {
        override fun create(context: Context) =
            SquareChatHistoryUserDataProviderImpl(SquareBotDomainBo(), SquareGroupMemberDomainBo())
    }
}
