package com.linecorp.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import brarinix.LazyPostUploadFactory
import brarinix.LazyTabViewFactory
import com.linecorp.line.wallet.impl.v3.WalletFragmentHolder
import com.linecorp.rxeventbus.EventBus
import serversettings.WalletSettings
import walletui.WalletTabComponent

/** The main screen's wallet tab. */
class WalletTabFragment : Fragment() {
    val eventBus: EventBus by lazy { LazyPostUploadFactory(WalletFragmentHolder(this), 3).invoke() as EventBus }

    /** Made anew for each view of the tab, bound to that view's lifecycle. */
    var component: WalletTabComponent? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        component = LazyTabViewFactory(this, 2).invoke() as WalletTabComponent
    }

    object Availability {
        /** The regions (and countries) with the wallet tab. */
        @JvmField
        val REGIONS = setOf("JP", "TW", "TH")

        /** The tab is there when the profile's region has it and the settings agree. */
        @JvmStatic
        fun isAvailable(profileRegion: String?, settingsRegion: String?): Boolean =
            profileRegion in REGIONS && profileRegion == settingsRegion
    }

    companion object {
        /** Whether the user's country has the wallet tab. */
        fun isWalletTabAvailable(countryCode: String, wallet: WalletSettings) = countryCode in Availability.REGIONS
    }
}
