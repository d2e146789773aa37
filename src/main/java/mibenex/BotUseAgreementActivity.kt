/*
 * Reads the link it was opened with and picks the beacon handler when a botMid is present, the
 * plain handler otherwise. It runs the handler on the main scope. After agreement the beacon flow
 * adds the bot; in every other case the screen finishes.
 */
package mibenex

import android.app.Activity
import android.os.Bundle
import component.Components
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.apache.thrift.TException

/** Gets the bot-use agreement page's return link (line://botuseagreement?agreed=..[&botMid=..]). */
class BotUseAgreementActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the screen is opened without data.
        val callback = intent.data!!
        val manager = Components.get(this, MibeNexBo.KEY)
        val botMid = callback.getQueryParameter("botMid")
        val handler = if (botMid == null) BotUseAgreementHandler(manager) else BotUseAgreementForBeaconHandler(this, manager, botMid)
        MainScope().launch {
            // A failed agreement call closes the screen cancelled.
            val agreed = try { handler.onCustomTabCallback(callback) } catch (e: TException) { false }
            if (agreed == true && handler is BotUseAgreementForBeaconHandler) handler.createFriendAddSingle() else finish()
        }
    }
}
