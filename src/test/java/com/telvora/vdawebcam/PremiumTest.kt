/*
 * Robolectric tests of premium gating. premium asks the application's PurchaseManager, and
 * AppHost.buy records a purchase with the billing client, so a test can make a user premium
 * without a purchase flow. For non-premium users, the floating button and the bulletin buttons
 * show a premium-required offer, answered through clickAndAnswer. Premium users share the shown
 * image through a content URI, open bulletin pages, get a zoomable image, and see no banner and no
 * buy item. The last tests check which purchases count and that acknowledging is not repeated.
 */
package com.telvora.vdawebcam

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.jsibbold.zoomage.ZoomageView
import com.telvora.vdawebcam.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PremiumTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Read at each access, so it follows purchases recorded during the test.
     */
    private val premium get() = (app as WebCamApplication).purchaseManager.isPremium()

    @After
    fun tearDown() = AppHost.tearDown()

    private fun launchMain() = AppHost.launch().get() as MainActivity

    /**
     * Clicks a gated view, checks that the premium-required offer appears and presses the given
     * button. It waits until the dialog closes and returns it, so callers can still read its
     * buttons.
     */
    private fun clickAndAnswer(activity: MainActivity, viewId: Int, button: Int): AlertDialog {
        activity.findViewById<View>(viewId).performClick()
        val offer = AppHost.latestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.premium_required_message), AppHost.messageOf(offer))
        offer.getButton(button).performClick()
        AppHost.idleUntil { !offer.isShowing }
        return offer
    }

    @Test
    fun buyingRunsThePurchaseFlowAndARecordedPurchaseMakesThePremiumUser() {
        AppHost.serveWebcams("0 Loopback" to "cam.png")
        val activity = launchMain()
        // The click needs the floating button visible, which follows the image load, so the test
        // waits for it.
        AppHost.idleUntil { activity.findViewById<View>(R.id.main_activity_floatingActionButton).visibility == View.VISIBLE }
        val offer = clickAndAnswer(activity, R.id.main_activity_floatingActionButton, DialogInterface.BUTTON_POSITIVE)
        assertEquals(activity.getString(R.string.buy_premium), offer.getButton(DialogInterface.BUTTON_POSITIVE).text)
        // The positive answer starts a purchase, which ends in the shop error with code 4 and
        // leaves the user non-premium.
        assertEquals(activity.getString(R.string.shop_error_format, 4), AppHost.messageOf(AppHost.latestDialog()))
        assertFalse(premium)

        // Recording makes the user premium at once, and the purchase, unacknowledged when
        // recorded, comes back acknowledged.
        val purchase = AppHost.buy()
        assertTrue(premium)
        assertTrue(purchase.isAcknowledged)
    }

    @Test
    fun sharingOffersTheShownImageToPremiumUsersAndThePurchaseToOthers() {
        AppHost.serveWebcams("0 Loopback" to "cam.png")
        var activity = launchMain()
        val fab = R.id.main_activity_floatingActionButton
        AppHost.idleUntil { activity.findViewById<View>(fab).visibility == View.VISIBLE }
        // Declining must write no share image. The following clear drops any intents sent so far.
        clickAndAnswer(activity, fab, DialogInterface.BUTTON_NEGATIVE)
        shadowOf(app).clearNextStartedActivities()
        assertFalse(File(app.cacheDir, "images/webcam_share_image.png").exists())

        AppHost.buy()
        activity = launchMain()
        AppHost.idleUntil { activity.findViewById<View>(fab).visibility == View.VISIBLE }
        shadowOf(app).clearNextStartedActivities()
        // A premium user's click shares directly, with no offer dialog.
        activity.findViewById<View>(fab).performClick()

        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The image is written under images/ in the cache dir and exposed under the app's file
        // provider authority.
        val uri = Uri.parse("content://com.telvora.vdawebcam.fileprovider/images/webcam_share_image.png")
        assertEquals(uri, send.data)
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM))
        // The receiving app needs read permission on the content URI.
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertTrue(File(app.cacheDir, "images/webcam_share_image.png").length() > 0)
    }

    @Test
    fun bulletinButtonsOpenTheirPageForPremiumUsersAndOfferThePurchaseToOthers() {
        val activity = launchMain()
        // For a non-premium user the snow bulletin button shows the offer, and accepting it leads
        // to the shop error.
        clickAndAnswer(activity, R.id.main_activity_bollettino_neve_button, DialogInterface.BUTTON_POSITIVE)
        assertEquals(activity.getString(R.string.shop_error_format, 4), AppHost.messageOf(AppHost.latestDialog()))

        AppHost.buy()
        shadowOf(app).clearNextStartedActivities()
        // For a premium user, each bulletin button must open its own page with an ACTION_VIEW
        // intent.
        val pages = mapOf(
            R.id.main_activity_meteo_button to "https://www.lovevda.it/it/prima-di-partire/bollettino-meteorologico",
            R.id.main_activity_bollettino_neve_button to "https://www.lovevda.it/it/prima-di-partire/bollettino-neve-sci-discesa",
            R.id.main_activity_bollettino_fondo_button to "https://www.lovevda.it/it/prima-di-partire/bollettino-neve-sci-fondo",
        )
        for ((button, url) in pages) {
            activity.findViewById<View>(button).performClick()
            val view = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, view.action)
            assertEquals(url, view.dataString)
        }
    }

    @Test
    fun premiumUsersGetZoomNoAdsAndNoBuyItem() {
        AppHost.buy()
        val activity = launchMain()
        assertTrue(activity.findViewById<ZoomageView>(R.id.main_activity_fullscreen_webcam).isZoomable)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.main_activity_adView).visibility)
        // A fresh menu, created and prepared as the activity would do it, lets the test read item
        // visibility.
        val menu = PopupMenu(activity, activity.window.decorView).menu
        activity.onCreateOptionsMenu(menu)
        activity.onPrepareOptionsMenu(menu)
        assertFalse(menu.findItem(R.id.action_start_purchase).isVisible)
    }

    @Test
    fun onlyAPurchasedPremiumSkuMakesThePremiumUser() {
        // Neither a purchase of another SKU nor a pending purchase of the premium SKU counts.
        AppHost.buy(sku = "com.telvora.webcam.other_sku")
        AppHost.buy(state = Purchase.PurchaseState.PENDING)
        assertFalse(premium)
    }

    @Test
    fun anAcknowledgedPurchaseIsNotAcknowledgedAgain() {
        val acknowledged = Purchase("com.telvora.webcam.premium_sku", Purchase.PurchaseState.PURCHASED, "token", true)
        val log = mutableListOf<String>()
        // Captures every log message, so the absence of an acknowledge response can be checked.
        timber.log.Timber.plant(object : timber.log.Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                log.add(message)
            }
        })
        try {
            BillingClient.recordPurchase(app, acknowledged)
        } finally {
            // Uprooting in finally keeps this tree out of later tests, even when recording throws.
            timber.log.Timber.uprootAll()
        }
        assertTrue(premium)
        // An already acknowledged purchase still grants premium, but no acknowledge response is
        // logged for it.
        assertTrue(log.none { it.startsWith("Acknowledge purchase response") })
    }
}
