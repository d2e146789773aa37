package profile.photo

import android.app.Activity

/** What a profile photo action works on: the screen that asked, its result code, and how to delete. */
class ProfilePhotoRequest(
    val activity: Activity,
    val requestCode: Int,
    val onDelete: () -> Unit
)
