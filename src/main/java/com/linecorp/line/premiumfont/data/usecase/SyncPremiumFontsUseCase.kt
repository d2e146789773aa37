/*
 * Looks up, on the app feature server, the font list for the font id held by the font repository.
 * The repository is taken from the registry when the use case is built, and a failed connection is
 * rethrown as FontSyncException.
 */
package com.linecorp.line.premiumfont.data.usecase

import android.content.Context
import appfeature.AppFeatureServer
import component.ComponentFactory
import component.ServiceLocator
import fonterror.FontSyncException
import fontmodel.FontSyncRequest
import fontstore.FontRepository
import java.io.IOException

class SyncPremiumFontsUseCase(context: Context) {
    private val fontRepository = ServiceLocator.get(context, FontRepository)

    /** The server's font files for the current font id; FontSyncException when it can't be reached. */
    fun sync(trigger: FontSyncRequest.Trigger): List<String>? {
        val server = try {
            AppFeatureServer.connect()
        } catch (e: IOException) {
            // Only IOException is wrapped; other exceptions from connect pass through unchanged.
            throw FontSyncException(e)
        }
        // Null when the server has no entry for the id.
        return server.fonts[fontRepository.getFontId()]
    }

    companion object : ComponentFactory<SyncPremiumFontsUseCase>() {
        override fun create(context: Context) = SyncPremiumFontsUseCase(context)
    }
}
