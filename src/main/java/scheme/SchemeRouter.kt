package scheme

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Where a scheme URL came from. */
abstract class SchemeOrigin {
    object Redirect : SchemeOrigin()
}

/** Opens a scheme URL in the app's own screens. */
object SchemeRouter {
    @JvmStatic
    fun open(context: Context, uri: Uri, origin: SchemeOrigin) {
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).setPackage(context.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
