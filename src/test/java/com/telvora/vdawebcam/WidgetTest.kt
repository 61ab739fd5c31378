/*
 * Robolectric tests of the home-screen widget: its set-up screen, the updates it receives and what
 * deleting one does. setUp starts WidgetConfigActivity as a launcher would, binding the widget id
 * first when one is given. choose waits for the webcam list, clicks the named entry and waits for
 * the screen to finish. widgets wraps Robolectric's AppWidgetManager shadow, so widgetImage can
 * read back the views the provider sets, and configOf reads a widget's stored config by blocking.
 * AppHost serves the webcams, grants premium through buy and is torn down after each test.
 */
package com.telvora.vdawebcam

import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import com.telvora.androidwebcamapp.core.HomeScreenWidget
import com.telvora.androidwebcamapp.core.database.WidgetConfig
import com.telvora.androidwebcamapp.core.database.WidgetConfigDao
import com.telvora.androidwebcamapp.core.ui.WidgetConfigActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WidgetTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))
    private val provider get() = ComponentName(app, HomeScreenWidget::class.java)

    @After
    fun tearDown() = AppHost.tearDown()

    /** The launcher adds a widget of this app and starts its set-up screen. */
    private fun setUp(widgetId: Int?) = AppHost.start(Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).apply {
        component = ComponentName(app, WidgetConfigActivity::class.java)
        if (widgetId != null) {
            // Binding makes the id one of this provider's widgets in the shadow manager. With a
            // null id, neither the binding nor the extra is added, which the cancelled case relies
            // on.
            widgets.bindAppWidgetId(widgetId, provider)
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        }
    }).get() as WidgetConfigActivity

    private fun choose(setUp: WidgetConfigActivity, name: String) {
        val list = setUp.findViewById<ListView>(R.id.widget_config_webcam_list)
        // The adapter may not be set right after start, so this idles until it is. first throws if
        // no item equals name.
        AppHost.idleUntil { list.adapter != null }
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it) == name }
        // performItemClick needs a row view; getView with a null convertView builds one for that
        // position.
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
        AppHost.idleUntil { setUp.isFinishing }
    }

    /** The launcher's broadcast to the widget's provider. */
    private fun broadcast(action: String, extras: Intent.() -> Unit) =
        app.sendBroadcast(Intent(action).setComponent(provider).apply(extras))

    private fun widgetImage(widgetId: Int) = widgets.getViewFor(widgetId)?.findViewById<ImageView>(R.id.widget_image)

    private fun configOf(dao: WidgetConfigDao, widgetId: Int) = runBlocking { dao.findByWidgetId(widgetId) }

    @Test
    fun setUpClosesCancelledForNonPremiumUsersAndWithoutAWidgetId() {
        // Both dialog buttons are tried for a non-premium user, and either one closes the screen
        // with RESULT_CANCELED.
        for (button in listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE)) {
            val setUp = setUp(7)
            val dialog = AppHost.latestDialog() as AlertDialog
            assertEquals(setUp.getString(R.string.premium_message), AppHost.messageOf(dialog))
            dialog.getButton(button).performClick()
            AppHost.idleUntil { setUp.isFinishing }
            assertEquals(Activity.RESULT_CANCELED, shadowOf(setUp).resultCode)
        }
        AppHost.buy()
        // Even a premium user gets a cancelled result when the intent carries no widget id.
        val setUp = setUp(null)
        assertTrue(setUp.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(setUp).resultCode)
    }

    @Test
    fun setUpReplacesTheWidgetsConfigWithTheChosenWebcamAndUpdatesTheWidgets() {
        val (first, second) = AppHost.serveWebcams("0 Loopback A" to "cam.png", "0 Loopback B" to "cam.png")
        AppHost.buy()
        // Widget 3 is bound but never configured, so the update checked below must name every
        // bound widget, not only 7.
        widgets.bindAppWidgetId(3, provider)
        choose(setUp(7), first.name)

        // Widget 7 is set up a second time; its stored URL must be the second webcam's image,
        // replacing the first choice.
        val setUp = setUp(7)
        // Cleared so that single sees only the broadcast sent for the second choice; single throws
        // on zero or on more than one.
        shadowOf(app).clearBroadcastIntents()
        choose(setUp, second.name)
        assertEquals(second.imageUrl, configOf(setUp.widgetConfigDAO, 7)!!.widgetUrl)
        val update = shadowOf(app).broadcastIntents.single()
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, update.action)
        assertEquals(setOf(3, 7), update.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)!!.toSet())
        assertEquals(Activity.RESULT_OK, shadowOf(setUp).resultCode)
        assertEquals(7, shadowOf(setUp).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
    }

    @Test
    fun updatesLoadTheConfiguredWebcamAndATapUpdatesAgain() {
        val (webcam) = AppHost.serveWebcams("0 Loopback" to "cam.png")
        AppHost.buy()
        choose(setUp(7), webcam.name)
        // HomeScreenWidget scales the image to 1280x720
        AppHost.idleUntil { (widgetImage(7)?.drawable as? BitmapDrawable)?.bitmap?.width == 1280 }
        // The request count so far is noted so that the tap is proven by a later request.
        val loads = AppHost.requests.get()

        val tap = Intent(app, HomeScreenWidget::class.java).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
        // FLAG_NO_CREATE returns only an existing pending intent matching request code 7 and this
        // intent, so the !! fails unless the widget registered such a tap action; sending it must
        // trigger another image request.
        PendingIntent.getBroadcast(app, 7, tap, PendingIntent.FLAG_NO_CREATE)!!.send()
        AppHost.idleUntil { AppHost.requests.get() > loads }
    }

    @Test
    fun anUnconfiguredWidgetShowsTheDefaultBackground() {
        widgets.bindAppWidgetId(5, provider)
        broadcast(AppWidgetManager.ACTION_APPWIDGET_UPDATE) { putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(5)) }
        AppHost.idleUntil { widgetImage(5) != null }
        // Widget 5 has no stored config, so the update shows the default background;
        // createdFromResId tells which resource the drawable came from.
        assertEquals(R.drawable.widget_background, shadowOf(widgetImage(5)!!.drawable).createdFromResId)
    }

    @Test
    fun deletingAWidgetDeletesItsConfigAndAnUnknownIdDeletesNothing() {
        val dao = AppHost.widgetConfigDao()
        runBlocking {
            dao.insert(WidgetConfig(null, 7, "http://127.0.0.1/a.png"))
            dao.insert(WidgetConfig(null, 8, "http://127.0.0.1/b.png"))
        }
        // Id 99 has no config, so deleting it must leave 7 and 8 untouched; 8 is checked once 7's
        // config is gone.
        broadcast(AppWidgetManager.ACTION_APPWIDGET_DELETED) { putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 99) }
        broadcast(AppWidgetManager.ACTION_APPWIDGET_DELETED) { putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7) }
        // The deletion completes only after idling, so this waits until widget 7's config is gone.
        AppHost.idleUntil { configOf(dao, 7) == null }
        assertNotNull(configOf(dao, 8))
    }
}
