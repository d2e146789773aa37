/*
 * isAvailable returns the context's isRegionSupported value unchanged, read anew each call.
 */
package timelinesettings

import android.content.Context
import region.isRegionSupported

object TimelineAvailability {
    fun isAvailable(context: Context) = context.isRegionSupported
}
