package walletui

import kotlinx.coroutines.CoroutineScope
import walletservice.WalletService

/** The wallet tab's content, living in [scope]. */
class WalletTabComponent(val scope: CoroutineScope, val service: WalletService)
