package com.linecorp.wallet

import serversettings.WalletSettings

class WalletTabFragment : androidx.fragment.app.Fragment() {
    companion object {
        /** The countries the wallet tab serves. */
        val WALLET_COUNTRIES = setOf("JP", "TW", "TH")

        fun isWalletTabAvailable(countryCode: String, wallet: WalletSettings) = countryCode in WALLET_COUNTRIES
    }
}
