/*
 * Reacts to a font metadata update by clearing the UEN sync failure status. When metadata sync is
 * enabled and the user has picked a non-default font, it syncs premium fonts; otherwise it resets
 * the stored revision and succeeds. The result then depends on the sync outcome, which makes this
 * the only job here that can return false.
 */
package app.notification.job

import android.content.Context
import app.notification.job.UniversalEventJob.UniversalEventJobFactory
import com.linecorp.line.premiumfont.data.usecase.SyncPremiumFontsUseCase
import component.ServiceLocator
import fonterror.FontSyncException
import fontmodel.FontKind
import fontmodel.FontSyncRequest
import fontmodel.FontSyncStatus
import fontstore.FontRepository
import fontsync.FontMetasSync
import logging.Logger
import protocol.NotificationTarget
import universalevent.UniversalEventKey

/**
 * A [UniversalEventJob] for font updated
 */
internal class FontMetasUpdatedUniversalEventNotificationJob(
    private val fontMetasSync: FontMetasSync,
    private val fontRepository: FontRepository,
    private val premiumFontUseCase: SyncPremiumFontsUseCase
) : UniversalEventJob {

    companion object : UniversalEventJobFactory {

        override val key: UniversalEventKey get() = fontMetasKey
        override fun create(context: Context) =
            FontMetasUpdatedUniversalEventNotificationJob(
                fontMetasSync = ServiceLocator.get(context, FontMetasSync),
                fontRepository = ServiceLocator.get(context, FontRepository),
                premiumFontUseCase = ServiceLocator.get(context, SyncPremiumFontsUseCase),
            )

        private val fontMetasKey = UniversalEventKey.Target(name = "FONTMETAS_UPDATED", type = NotificationTarget.LYP_FONT)

    }

    override suspend fun execute(): Boolean {
        // Cleared on every run, before deciding whether to sync.
        fontRepository.clearSyncStatus(FontSyncStatus.UEN_FONT_SYNC_FAILED)
        Logger.tag("PremiumFont")

        if (shouldNotifyFontUpdate()) {
            // False when the sync throws FontSyncException or returns null or an empty list; true
            // only when at least one installed font comes back.
            val hasInstalledFonts = try {
                val installedFonts = premiumFontUseCase.sync(FontSyncRequest.Trigger.UEN)
                !installedFonts.isNullOrEmpty()
            } catch (e: FontSyncException) {
                false
            }
            Logger.tag("PremiumFont")
            return hasInstalledFonts
        } else {
            fontRepository.setRevision(-1)
            return true
        }
    }

    private suspend fun shouldNotifyFontUpdate(): Boolean {
        val fontId = fontRepository.getFontId()
        val fontKind = fontRepository.getFontKind()
        // A font counts as default only when the id matches one of the two default values and the
        // kind is USING_DEFAULT_FONT; a matching id with any other kind still triggers a sync.
        val isDefaultFont = (fontId == "" || fontId == "Default") && fontKind == FontKind.USING_DEFAULT_FONT
        return fontMetasSync.isEnabled() && !isDefaultFont
    }
}
