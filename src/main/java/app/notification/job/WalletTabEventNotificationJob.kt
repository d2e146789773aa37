/*
 * Decides whether a wallet notification event should reach the [Notifier], checking the tab
 * setting, the notification setting, country availability and the stored item count before firing
 * once. The companion factory ties the job to a wallet Event key and pulls the two repositories
 * from ServiceLocator. The environment supplies the settings repository and the profile that
 * execute reads. A stored notified flag links runs: once it is set, later runs return early.
 */
package app.notification.job

import android.content.Context
import app.notification.job.UniversalEventJob.UniversalEventJobFactory
import com.linecorp.wallet.WalletTabEnvironment
import com.linecorp.wallet.WalletTabFragment
import component.ServiceLocator
import protocol.NotificationEvent
import serversettings.ServerSettingsRepository
import universalevent.UniversalEventKey
import walletbadge.WalletNotificationRepository

/**
 * A [UniversalEventJob] for wallet
 *
 * This class calls [Notifier] only once when all following conditions are met.
 * 1. the wallet tab is enabled
 * 2. the wallet notification is enabled
 * 3. the wallet tab is available for the user's profile
 * 4. there is at least one wallet notification item
 */
class WalletTabNotificationCenterUniversalEventNotificationJob(
    private val wallet: WalletTabEnvironment,
    private val profileSettings: WalletNotificationRepository,
    private val eventRepository: ServerSettingsRepository,
) : UniversalEventJob {

    companion object : UniversalEventJobFactory {
        private val walletKey = UniversalEventKey.Event(
            name = "WALLET_NOTIFICATION_ITEM_EXIST",
            type = NotificationEvent.WALLET_NOTIFICATION_ITEM_EXIST
        )

        override val key: UniversalEventKey get() = walletKey
        override fun create(context: Context): UniversalEventJob = WalletTabNotificationCenterUniversalEventNotificationJob(
            wallet = WalletTabEnvironment(context),
            profileSettings = ServiceLocator.get(context, WalletNotificationRepository),
            eventRepository = ServiceLocator.get(context, ServerSettingsRepository)
        )
    }

    private val notifier: Notifier = DefaultNotifier()

    override suspend fun execute(): Boolean {
        val walletEvent = wallet.serverSettingsRepository
        // Every guard returns true, so a skipped notification is reported the same way as a
        // delivered one. This tab check reads the injected repository, while the next two checks
        // read the environment's.
        if (!eventRepository.get().wallet.isTabEnabled) {
            return true
        }
        if (!walletEvent.get().wallet.isNotificationEnabled) {
            return true
        }
        if (!WalletTabFragment.isWalletTabAvailable(wallet.profileProvider.profile.countryCode, walletEvent.get().wallet)) {
            return true
        }
        // For example, a count of 0 stops here, while 3 items with no prior flag go on to notify.
        if (profileSettings.getNotificationItemCount() < 1) {
            return true
        }
        if (profileSettings.isNotified()) {
            return true
        }

        // The flag is stored before notifying, so later runs stop at the isNotified check.
        profileSettings.setNotified(true)
        notifier.notifyEvent()
        return true
    }
}
