package jp.quatenex.line.androic.activity.main

import jp.quatenex.line.androic.R
import utsname.UtsName

/** The main screen's state: its name and the tab the user selected (the tab view's id). */
class MainActivityState {
    val utsName = UtsName()

    @JvmField
    var selectedTab = R.id.main_tab_chats
}
