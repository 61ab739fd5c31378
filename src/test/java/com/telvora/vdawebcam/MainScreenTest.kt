/*
 * Robolectric tests of MainActivity's screen, launched from the launcher intent through AppHost.
 * Webcams served by the loopback server get names starting with "0 ", so they sort before the
 * seeded names and come first in the spinner. An image counts as loaded when the view's bitmap has
 * SERVED_WIDTH. The favourite webcam is read from the FavCam key of SharedPrefs. The tests cover
 * selection and restore, a failed load, the landscape layout, the ad banner, menu actions and when
 * the what's-new screen appears.
 */
package com.telvora.vdawebcam

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.jsibbold.zoomage.ZoomageView
import com.telvora.androidwebcamapp.core.ui.AboutActivity
import com.telvora.androidwebcamapp.core.ui.WhatsNewActivity
import com.telvora.vdawebcam.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Reads -1 when no favourite has been stored.
     */
    private val favourite get() = app.getSharedPreferences("SharedPrefs", 0).getInt("FavCam", -1)

    @After
    fun tearDown() = AppHost.tearDown()

    private fun launchMain() = AppHost.launch().get() as MainActivity

    /**
     * The width tells the served PNG apart from the placeholder and other images. A drawable that
     * is not a bitmap gives null, so the check is false.
     */
    private fun imageLoaded(activity: AppCompatActivity) =
        (activity.findViewById<ZoomageView>(R.id.main_activity_fullscreen_webcam).drawable as? BitmapDrawable)?.bitmap?.width == AppHost.SERVED_WIDTH

    @Test
    fun pickingAWebcamShowsItAndKeepsItAsFavourite() {
        val (first, second) = AppHost.serveWebcams("0 Loopback A" to "cam.png", "0 Loopback B" to "cam.png")
        var activity = launchMain()
        // With no favourite stored, the first spinner entry is shown and saved as favourite.
        AppHost.idleUntil { activity.supportActionBar!!.title == first.name && favourite == first.id.toInt() }

        val spinner = activity.findViewById<Spinner>(R.id.main_activity_webcam_list)
        // Selecting the second entry must update title, favourite and image together.
        spinner.setSelection(1)
        AppHost.idleUntil { activity.supportActionBar!!.title == second.name && favourite == second.id.toInt() }
        assertTrue(imageLoaded(activity))
        assertTrue(activity.findViewById<FloatingActionButton>(R.id.main_activity_floatingActionButton).isOrWillBeShown)

        // A new launch must restore the stored favourite as the spinner selection and load its
        // image.
        activity = launchMain()
        val restored = activity.findViewById<Spinner>(R.id.main_activity_webcam_list)
        AppHost.idleUntil { restored.selectedItem == second.name && imageLoaded(activity) }
    }

    @Test
    fun anImageThatDoesNotLoadShowsTheErrorAndThePlaceholder() {
        // The server answers missing.png with 404, so the image load fails.
        val (broken) = AppHost.serveWebcams("0 Broken" to "missing.png")
        val activity = launchMain()

        val message = AppHost.messageOf(AppHost.latestDialog())
        // The dialog text is the error string, a newline, then the HTTP status, here "HTTP 404".
        assertEquals(activity.getString(R.string.image_load_error) + "\nHTTP 404", message)
        assertEquals(broken.name, activity.supportActionBar!!.title)
        // After a failed load the floating button is hidden.
        assertTrue(activity.findViewById<FloatingActionButton>(R.id.main_activity_floatingActionButton).isOrWillBeHidden)
        val image = activity.findViewById<ZoomageView>(R.id.main_activity_fullscreen_webcam)
        // The placeholder drawable takes the image's place.
        assertEquals(R.drawable.placeholder, shadowOf(image.drawable).createdFromResId)
    }

    @Test
    fun landscapeFillsTheScreenWithTheFavouriteOrElseTheFirstWebcam() {
        val (first, second) = AppHost.serveWebcams("0 Loopback A" to "cam.png", "0 Loopback B" to "cam.png")
        // Landscape qualifiers select a layout with no spinner and no weather button, as the null
        // lookups below show.
        RuntimeEnvironment.setQualifiers("+land")

        var activity = launchMain()
        AppHost.idleUntil { imageLoaded(activity) }
        // The action bar is hidden but still titled. The title is the first webcam, since no
        // favourite is stored.
        assertFalse(activity.supportActionBar!!.isShowing)
        assertEquals(first.name, activity.supportActionBar!!.title)
        assertNull(activity.findViewById<Spinner>(R.id.main_activity_webcam_list))
        assertNull(activity.findViewById<View>(R.id.main_activity_meteo_button))
        val screen = activity.findViewById<View>(android.R.id.content).height
        val adView = activity.findViewById<View>(R.id.main_activity_adView)
        // The image fills the content area except for the ad banner's height.
        assertEquals(screen - adView.height, activity.findViewById<View>(R.id.main_activity_fullscreen_webcam).height)

        // commit writes at once, so the next launch reads this favourite.
        app.getSharedPreferences("SharedPrefs", 0).edit().putInt("FavCam", second.id.toInt()).commit()
        activity = launchMain()
        AppHost.idleUntil { imageLoaded(activity) }
        assertEquals(second.name, activity.supportActionBar!!.title)
    }

    @Test
    fun bannerIsRequestedForNonPremiumAndFollowsThePremiumStateOnResume() {
        val controller = AppHost.launch()
        val adView = controller.get().findViewById<View>(R.id.main_activity_adView)
        // For a non-premium user, an ad request shows as a loadAd line under the Ads log tag.
        assertTrue(ShadowLog.getLogsForTag("Ads").any { it.msg.startsWith("loadAd") })
        assertEquals(View.VISIBLE, adView.visibility)

        AppHost.buy()
        // Premium state is read again on resume, so after the purchase the banner is gone.
        controller.pause().resume()
        assertEquals(View.GONE, adView.visibility)
    }

    @Test
    fun menuOpensAboutAndWhatsNewAndBuyStartsThePurchase() {
        val activity = launchMain()
        val started = shadowOf(app)
        // Drops the what's-new intent from the first launch, so nextStartedActivity yields the
        // intents sent by the menu.
        started.clearNextStartedActivities()

        shadowOf(activity).clickMenuItem(R.id.action_about)
        assertTrue(AppHost.start(started.nextStartedActivity).get() is AboutActivity)
        shadowOf(activity).clickMenuItem(R.id.action_whats_new)
        assertTrue(AppHost.start(started.nextStartedActivity).get() is WhatsNewActivity)

        shadowOf(activity).clickMenuItem(R.id.action_start_purchase)
        // The purchase attempt ends in the shop error dialog, formatted with code 4.
        assertEquals(activity.getString(R.string.shop_error_format, 4), AppHost.messageOf(AppHost.latestDialog()))
    }

    @Test
    fun whatsNewOpensOnTheFirstStartAndAfterAVersionChangeOnly() {
        launchMain()
        val whatsNew = shadowOf(app).nextStartedActivity
        assertEquals(WhatsNewActivity::class.java.name, whatsNew.component!!.className)
        // The what's-new screen is brought up and paused before the second launch.
        AppHost.start(whatsNew).pause()

        launchMain()
        // A second start with the same version starts no activity.
        assertNull(shadowOf(app).nextStartedActivity)

        // A stored version that differs from the app's, here 4.0.0, brings the screen back.
        app.getSharedPreferences("SharedPrefs", 0).edit().putString("WhatsNewVersion", "4.0.0").commit()
        launchMain()
        assertEquals(WhatsNewActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
