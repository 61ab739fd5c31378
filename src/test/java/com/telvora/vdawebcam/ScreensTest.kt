package com.telvora.vdawebcam

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = AppHost.tearDown()

    /** Opens a screen from the main screen's menu, as the user does. */
    private fun openFromMenu(item: Int) = AppHost.launch().get().let { main ->
        shadowOf(app).clearNextStartedActivities()
        shadowOf(main).clickMenuItem(item)
        AppHost.start(shadowOf(app).nextStartedActivity)
    }

    private fun handles(scheme: String, name: String) {
        val component = ComponentName("com.example.$name", "$name.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(component)
        // The filter needs CATEGORY_DEFAULT because Android adds that category to implicit intents
        // passed to startActivity before resolving them.
        shadowOf(app.packageManager).addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme(scheme) })
    }

    @Test
    fun aboutShowsTheVersionThePremiumStateAndItsLinksAndUpCloses() {
        // With activity checking on, starting an intent that no registered activity handles fails,
        // so the schemes registered through handles decide which link the store button can open.
        shadowOf(app).checkActivities(true)
        handles("https", "browser")
        var about = openFromMenu(R.id.action_about).get()
        assertEquals("4.0.1 - 20211228233534", about.findViewById<TextView>(R.id.about_version_label).text.toString())
        assertEquals(View.GONE, about.findViewById<View>(R.id.about_premium).visibility)

        // Only https is handled here, so the store button opens the web store page; once market is
        // also handled, the same click opens the market link instead.
        about.findViewById<View>(R.id.about_store_button).performClick()
        assertEquals("https://play.google.com/store/apps/developer?id=exampledev", shadowOf(app).nextStartedActivity.dataString)
        handles("market", "store")
        about.findViewById<View>(R.id.about_store_button).performClick()
        assertEquals("market://developer?id=exampledev", shadowOf(app).nextStartedActivity.dataString)
        about.findViewById<View>(R.id.about_website_button).performClick()
        assertEquals(about.getString(R.string.website_url), shadowOf(app).nextStartedActivity.dataString)

        shadowOf(about).clickMenuItem(android.R.id.home)
        assertTrue(about.isFinishing)

        // After the purchase, a freshly opened about screen shows the premium label that was
        // hidden before.
        AppHost.buy()
        about = openFromMenu(R.id.action_about).get()
        assertEquals(View.VISIBLE, about.findViewById<View>(R.id.about_premium).visibility)
    }

    @Test
    fun whatsNewLoadsItsPageClosesOnItsButtonAndMarksTheVersionSeenWhenLeft() {
        val controller = openFromMenu(R.id.action_whats_new)
        val whatsNew = controller.get()
        val page = shadowOf(whatsNew.findViewById<WebView>(R.id.whats_new_web_view)).lastLoadedUrl
        assertEquals("file:///android_asset/whats_new.html", page)
        assertTrue(whatsNew.assets.open("whats_new.html").reader().readText().contains("4.0.1"))

        whatsNew.findViewById<View>(R.id.whats_new_button).performClick()
        assertTrue(whatsNew.isFinishing)
        // The stored version is read only after pause: the button finishes the activity, and the
        // version counts as seen once the screen has been left.
        controller.pause()
        assertEquals("4.0.1", app.getSharedPreferences("SharedPrefs", 0).getString("WhatsNewVersion", null))
    }
}
