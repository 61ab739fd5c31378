/*
 * Checks the launch path end to end: the manifest's launcher intent leads, through the activity it
 * starts, to MainActivity, whose webcam spinner must then list every seeded webcam name in sorted
 * order.
 */
package com.telvora.vdawebcam

import android.widget.Spinner
import com.telvora.vdawebcam.db.WebcamCatalog
import com.telvora.vdawebcam.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @After
    fun tearDown() = AppHost.tearDown()

    @Test
    fun launcherIntentReachesMainActivityListingTheSeededWebcams() {
        val activity = AppHost.launch().get()
        assertTrue(activity is MainActivity)

        val spinner = activity.findViewById<Spinner>(R.id.main_activity_webcam_list)
        // The adapter may be set only by later main-thread work, so the main looper runs until it
        // exists.
        AppHost.idleUntil { spinner.adapter != null }
        val names = (0 until spinner.adapter.count).map { spinner.adapter.getItem(it) }
        assertEquals(WebcamCatalog.instance.getWebcams().map { it.name }.sorted(), names)
        // Pins the seeded catalog at 39 webcams.
        assertEquals(39, names.size)
    }
}
