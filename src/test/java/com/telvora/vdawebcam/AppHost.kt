package com.telvora.vdawebcam

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.squareup.picasso.Picasso
import com.sun.net.httpserver.HttpServer
import com.telvora.androidwebcamapp.core.database.WebcamDao
import com.telvora.androidwebcamapp.core.database.WebcamData
import com.telvora.androidwebcamapp.core.database.WidgetConfigDao
import com.telvora.androidwebcamapp.core.ui.WidgetConfigActivity
import com.telvora.vdawebcam.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

/**
 * The host's part, as a launcher and the system do it: the app comes up from the manifest, and
 * activities are started from the intents the app sends. Nothing of the app is made here.
 */
object AppHost {
    /**
     * After each test: WebCamApplication sets Picasso's process-wide singleton, and each test gets
     * a new Application.
     */
    fun tearDown() {
        stopServer()
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }

    /** Starts the manifest's launcher activity, then brings up the activity that it starts. */
    fun launch(): ActivityController<Activity> {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        start(launcher)
        return start(shadowOf(app).nextStartedActivity)
    }

    /** Brings up the activity that an intent names, as the system does. */
    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): ActivityController<Activity> =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()

    /** The store records a purchase of this app, as the billing stand-in lets only a test do. */
    fun buy(sku: String = "com.telvora.webcam.premium_sku", state: Int = Purchase.PurchaseState.PURCHASED) =
        Purchase(sku, state, "token-$sku-$state", false).also { BillingClient.recordPurchase(RuntimeEnvironment.getApplication(), it) }

    /**
     * The app's own WebcamDao, as AppComponent injects it, from a MainActivity that is only
     * created (no layout, so no webcam is selected); the intents it sends are dropped.
     */
    fun webcamDao(): WebcamDao {
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        return controller.get().webcamDataDAO.also { controller.destroy() }
    }

    /** The app's own WidgetConfigDao, from a set-up screen started without a widget id. */
    fun widgetConfigDao(): WidgetConfigDao =
        (start(Intent(RuntimeEnvironment.getApplication(), WidgetConfigActivity::class.java)).get() as WidgetConfigActivity).widgetConfigDAO

    private var server: HttpServer? = null

    /** The served image is action_bar_icon.png, as wide as no other image on the screens. */
    const val SERVED_WIDTH = 48

    /** How many requests the loopback server has answered. */
    val requests = AtomicInteger()

    /**
     * Serves a PNG at /cam.png and nothing else on loopback, and stores a webcam row for each
     * given name and path through the app's DAO; returns the rows.
     */
    fun serveWebcams(vararg namesAndPaths: Pair<String, String>): List<WebcamData> {
        val png = File("src/main/res/drawable/action_bar_icon.png").readBytes()
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        requests.set(0)
        http.createContext("/") { exchange ->
            requests.incrementAndGet()
            val found = exchange.requestURI.path == "/cam.png"
            exchange.sendResponseHeaders(if (found) 200 else 404, if (found) png.size.toLong() else -1)
            if (found) exchange.responseBody.write(png)
            exchange.close()
        }
        http.start()
        server = http
        val dao = webcamDao()
        return runBlocking {
            namesAndPaths.map { (name, path) ->
                dao.insert(WebcamData(0, name, "http://127.0.0.1:${http.address.port}/$path"))
                dao.findByName(name)!!
            }
        }
    }

    fun stopServer() {
        server?.stop(0)
        server = null
    }

    /** The dialog on top, once one shows. */
    fun latestDialog(): Dialog {
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }

    fun messageOf(dialog: Dialog): String =
        dialog.findViewById<TextView>(android.R.id.message).text.toString()

    /** Runs the main thread until the condition holds, or fails after ten seconds. */
    fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "condition not reached" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }
}
