package com.linecorp.line.wallet.impl.v3

import androidx.fragment.app.Fragment

/** The wallet tab's fragment, handed to the wallet's factories. */
class WalletFragmentHolder(@JvmField val fragment: Fragment)
