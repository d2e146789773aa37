/*
 * Builds an alert dialog whose message is the chosen error kind's string resource, with a single
 * OK button.
 */
package jp.quatenex.line.androic.util

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import jp.quatenex.line.androic.R

object ErrorDialogUtil {
    /**
     * Each error kind is a singleton carrying its message resource, so callers pass a kind and
     * never a raw resource id.
     */
    sealed class ErrorType(val messageResId: Int) {
        object Network : ErrorType(R.string.error_network)
        object InvalidMid : ErrorType(R.string.error_invalid_mid)
        object AgeVerification : ErrorType(R.string.error_age_verification)
        object FriendCountLimitation : ErrorType(R.string.error_friend_count_limitation)
        object QrCodeFavored : ErrorType(R.string.error_qrcode_favored)
        object AppVersion : ErrorType(R.string.error_app_version)
        object Server : ErrorType(R.string.error_server)
        object Unknown : ErrorType(R.string.error_unknown)
    }

    /**
     * onOk and onDismiss may be null. With cancelable false, back and outside taps don't close the
     * dialog, leaving the OK button to do so.
     */
    @JvmStatic
    fun createDialog(context: Context, type: ErrorType, onOk: DialogInterface.OnClickListener?, onDismiss: DialogInterface.OnDismissListener?, cancelable: Boolean): Dialog =
        AlertDialog.Builder(context).setMessage(type.messageResId).setPositiveButton(android.R.string.ok, onOk)
            .setOnDismissListener(onDismiss).setCancelable(cancelable).create()
}
