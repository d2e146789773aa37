/*
 * The companion, named KEY, is the component factory; each create builds a new WalletService.
 */
package walletservice

import android.content.Context
import component.ComponentFactory

/** The wallet's service. */
class WalletService {
    companion object KEY : ComponentFactory<WalletService>() {
        override fun create(context: Context) = WalletService()
    }
}
