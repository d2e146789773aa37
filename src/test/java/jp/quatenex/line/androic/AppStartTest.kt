/*
 * Start-up and resource checks. Launching through StartApp must reach MainActivity showing
 * "Chats", with the application registered as LineApplication.instance. Every onboarding page must
 * resolve its strings and placeholder drawable. Each profile-photo action must either start the
 * expected activity for a result or call the request's delete callback.
 */
package jp.quatenex.line.androic

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import calendar.onboarding.OnboardingPage
import jp.quatenex.line.androic.activity.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import profile.photo.ProfilePhotoAction
import profile.photo.ProfilePhotoRequest

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun launcherReachesTheMainScreen() {
        val main = StartApp.launch()
        assertTrue(main is MainActivity)
        assertTrue("Chats" in StartApp.texts(main.window.decorView))
        assertEquals(app, LineApplication.instance)
    }

    @Test
    fun onboardingPagesResolve() {
        OnboardingPage.entries.forEach {
            // getString throws for an unknown resource id, so these lines check both that each id
            // exists and that its text is non-empty.
            assertTrue(app.getString(it.titleTextResId).isNotEmpty() && app.getString(it.descriptionTextResId).isNotEmpty())
            assertTrue(app.getString(it.imageFileNameTextResId).isNotEmpty())
            assertTrue(app.getDrawable(it.placeholderImageResId) != null)
        }
    }

    @Test
    fun profilePhotoActionsFire() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var deleted = 0
        // The request carries request code 7 and a callback that counts deletions.
        val request = ProfilePhotoRequest(activity, 7) { deleted++ }
        // An action that starts no activity yields null here and is dropped by mapNotNull. So
        // started holds only the launching actions, while deleted counts the ones that called
        // back.
        val started = ProfilePhotoAction.entries.mapNotNull {
            assertTrue(it.getButtonText(activity).isNotEmpty())
            it.buttonAction(request)
            shadowOf(activity).nextStartedActivityForResult
        }
        assertEquals(listOf(MediaStore.ACTION_IMAGE_CAPTURE, Intent.ACTION_GET_CONTENT, Intent.ACTION_GET_CONTENT), started.map { it.intent.action })
        assertEquals(listOf("*/*", "image/*"), started.drop(1).map { it.intent.type })
        assertEquals(listOf("image/*", "video/*"), started[1].intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.toList())
        // The camera intent is started with the request's code, 7.
        assertEquals(7, started[0].requestCode)
        assertEquals(1, deleted)
    }
}
