package profile.photo

import android.content.Intent
import android.provider.MediaStore

/** Takes a new photo with the camera. */
object CameraAction : (ProfilePhotoRequest) -> Unit {
    override fun invoke(request: ProfilePhotoRequest) =
        request.activity.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), request.requestCode)
}

/** Picks a photo or a video. */
object PickerAction : (ProfilePhotoRequest) -> Unit {
    override fun invoke(request: ProfilePhotoRequest) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
        request.activity.startActivityForResult(intent, request.requestCode)
    }
}

/** Picks a photo only. */
object PickerImageAction : (ProfilePhotoRequest) -> Unit {
    override fun invoke(request: ProfilePhotoRequest) =
        request.activity.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), request.requestCode)
}

/** Deletes the current photo. */
object DeleteAction : (ProfilePhotoRequest) -> Unit {
    override fun invoke(request: ProfilePhotoRequest) = request.onDelete()
}
