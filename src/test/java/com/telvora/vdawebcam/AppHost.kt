package com.telvora.vdawebcam

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.squareup.picasso.Picasso
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The host's part, as a launcher and the system do it: the app comes up from the manifest, and
 * activities are started from the intents the app sends. Nothing of the app is made here.
 */
object AppHost {
    /** WebCamApplication sets Picasso's process-wide singleton; each test gets a new Application. */
    fun clearPicasso() {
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
