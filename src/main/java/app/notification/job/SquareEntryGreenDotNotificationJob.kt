/*
 * Turns on the square entry green dot when an OPENCHAT_MAIN target event arrives. The flag is
 * saved in the square badge repository, and a broadcast asks the chat tab badge to update.
 */
package app.notification.job

import android.content.Context
import android.content.Intent
import app.notification.job.UniversalEventJob.UniversalEventJobFactory
import com.linecorp.square.v2.bo.SquareBOsFactory
import component.ServiceLocator
import protocol.NotificationTarget
import squarebadge.SquareBadgeRepository
import squarepreference.SquarePreferenceKey
import universalevent.UniversalEventKey

/**
 * A [UniversalEventJob] for square entry
 */
internal class SquareEntryGreenDotUniversalEventNotificationJob(private val context: Context) : UniversalEventJob {

    companion object : UniversalEventJobFactory {

        /**
         * Unlike the other factories, this one builds a new Target key on each call instead of
         * keeping one in a field.
         */
        override val key: UniversalEventKey get() = UniversalEventKey.Target(name = "OPENCHAT_MAIN", type = NotificationTarget.OPENCHAT_MAIN)
        override fun create(context: Context) = SquareEntryGreenDotUniversalEventNotificationJob(
            context = context
        )
    }


    private val squareBadgeRepository: SquareBadgeRepository =
        ServiceLocator.get(context, SquareBOsFactory).getSquareBadgeRepository()

    override suspend fun execute(): Boolean {
        squareBadgeRepository.set(SquarePreferenceKey.EntryGreenDot, true)
        // Sent after the flag is stored, so a receiver that reads the repository sees the dot
        // already enabled.
        val intent = Intent("jp.quatenex.line.androic.common.ACTION_UPDATE_BADGE_OF_CHAT_TAB_SQUARE_ENTRY")
        context.sendBroadcast(intent)
        return true
    }
}
