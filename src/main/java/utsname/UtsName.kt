/*
 * UtsNameHolder keeps one UtsName slot, null until someone sets it; its factory makes a fresh
 * empty holder.
 */
package utsname

import android.content.Context
import component.ComponentFactory

class UtsName

class UtsNameHolder {
    @JvmField
    var utsName: UtsName? = null

    companion object {
        @JvmField
        val factory = object : ComponentFactory<UtsNameHolder>() {
            override fun create(context: Context) = UtsNameHolder()
        }
    }
}
