/*
 * Lists the profile-photo actions. Each one pairs a button-label string resource with the handler
 * that is invoked with a ProfilePhotoRequest, and getButtonText resolves the label through the
 * given Context.
 */
package profile.photo

import android.content.Context
import jp.quatenex.line.androic.R

enum class ProfilePhotoAction(
    private val buttonTextRes: Int,
    val buttonAction: (ProfilePhotoRequest) -> Unit
) {
    CAMERA(
        R.string.settings_profile_camera,
        CameraAction
    ),
    PICKER(
        R.string.select_photovideo,
        PickerAction
    ),
    PICKERIMAGE(
        R.string.profile_editprofile_button_selectphotoforzenfone,
        PickerImageAction
    ),
    DELETE(
        R.string.settings_profile_photo_delete,
        DeleteAction
    );

    fun getButtonText(context: Context): String = context.getString(buttonTextRes)
}
