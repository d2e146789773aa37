/*
 * Notifier is a single event callback; DefaultNotifier sets the wallet badge flag, then refreshes
 * the main screen.
 */
package app.notification.job

import com.linecorp.wallet.WalletBadgeStore
import jp.quatenex.line.androic.LineApplication
import jp.quatenex.line.androic.activity.main.MainActivity

interface Notifier {
    fun notifyEvent()
}

/** Shows the wallet tab badge. */
class DefaultNotifier : Notifier {
    override fun notifyEvent() {
        WalletBadgeStore(LineApplication.instance).setHasBadge(true)
        MainActivity.refreshMain()
    }
}
