/*
 * Takes the server settings repository and profile service from the same registry, so it shares
 * those instances with other callers in the application.
 */
package com.linecorp.wallet

import android.content.Context
import component.Components
import component.ServiceLocator
import profileservice.ProfileService
import serversettings.ServerSettingsRepository

class WalletTabEnvironment(context: Context) {
    val serverSettingsRepository = ServiceLocator.get(context, ServerSettingsRepository)
    val profileProvider: ProfileService = Components.get(context, ProfileService.KEY)
}
