/*
 * A settings screen built in code: a vertical layout holding a text field and a register button.
 * Each tap starts a new RegisterUserIdHandler with the profile service, the field's current text
 * and this screen's callback. The callback reports back onto the field, disabling it after a
 * success or showing the error's message on it.
 */
package jp.quatenex.line.androic.activity.setting.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.talk.notified.RegisterUserIdHandler
import component.Components
import jp.quatenex.line.androic.R
import profileservice.ProfileService

/** Settings: registers the user ID entered. */
class SettingsProfileIDFragment : Fragment() {
    /** The outcome of a registration. */
    interface UserIdCallback {
        fun onSuccess()

        fun onError(error: Throwable)
    }

    /**
     * Assigned in onCreateView, before the button exists, so a callback started from a tap finds
     * it set.
     */
    private lateinit var idField: EditText

    private val callback = object : UserIdCallback {
        override fun onSuccess() {
            // post queues the change onto the view's UI thread, so the callback may be called from
            // any thread.
            idField.post { idField.isEnabled = false }
        }

        override fun onError(error: Throwable) {
            idField.post { idField.error = error.message }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        idField = EditText(context)
        val register = Button(context).apply { setText(R.string.settings_profile_id_register) }
        register.setOnClickListener {
            RegisterUserIdHandler(Components.get(context, ProfileService.KEY), idField.text.toString(), callback).start()
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(idField)
            addView(register)
        }
    }
}
