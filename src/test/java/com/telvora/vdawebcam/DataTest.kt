/*
 * Robolectric tests of the app's data, analytics and library paths, each against a fresh
 * Application. DAOs are taken from real activities through AppHost, so the Room database under
 * test is the one the app opens, seeded with the WebcamCatalog rows. Two tests overwrite the
 * database file's version directly and reopen it through AppModule, covering the create path and
 * the matching-version path. The other tests check analytics events as logged under the
 * FirebaseAnalytics tag, the heartbeat codes of DefaultHeartBeatInfo built through its component
 * factory, and KotlinDetector's version. AppHost.tearDown runs after each test.
 */
package com.telvora.vdawebcam

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.google.firebase.components.ComponentContainer
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.heartbeatinfo.DefaultHeartBeatInfo
import com.google.firebase.heartbeatinfo.HeartBeatConsumer
import com.google.firebase.heartbeatinfo.HeartBeatInfo
import com.google.firebase.platforminfo.KotlinDetector
import com.telvora.androidwebcamapp.core.AnalyticsLogger
import com.telvora.androidwebcamapp.core.database.WebcamData
import com.telvora.androidwebcamapp.core.database.WidgetConfig
import com.telvora.vdawebcam.db.WebcamCatalog
import com.telvora.vdawebcam.di.AppModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class DataTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The seeded tables are expected to hold exactly these rows, listed by getAll in name order.
     */
    private val catalog = WebcamCatalog.instance.getWebcams()

    @After
    fun tearDown() = AppHost.tearDown()

    // Each DAO call below runs from the main thread, where Room refuses queries: CoroutinesRoom
    // must move it off.
    @Test
    fun webcamDaoAnswersFromTheSeededDatabase() = runBlocking {
        val dao = AppHost.webcamDao()
        // getAll returns rows sorted by name, so the catalog is sorted before comparing.
        // findById(2) matching catalog[1] shows that the second catalog entry has id 2.
        assertEquals(catalog.sortedBy { it.name }, dao.getAll())
        assertEquals(catalog[1], dao.findById(2))
        assertEquals(catalog[1], dao.findByName("Aosta"))
        assertNull(dao.findById(999))
        assertNull(dao.findByName("Nowhere"))

        // Reuses id 2 with a new URL. The unchanged row count after insert shows the existing row
        // is replaced, not duplicated.
        val moved = WebcamData(2, "Aosta", "http://127.0.0.1/aosta.jpg")
        dao.insert(moved)
        assertEquals(moved, dao.findById(2))
        assertEquals(catalog.size, dao.getAll().size)
    }

    @Test
    fun aStartWithRowsPresentAddsNoneAndTheSchemaCheckAcceptsTheTables() = runBlocking {
        // Adds one row beyond the seed, so a restart that reseeded or dropped rows would change
        // the expected catalog.size + 1.
        AppHost.webcamDao().insert(WebcamData(0, "Loopback", "http://127.0.0.1/cam.png"))
        // Version 0 makes the next open take the create path over the existing tables, which
        // RoomOpenHelper then validates against the schema of the open callback.
        SQLiteDatabase.openDatabase(app.getDatabasePath("webcams.db").path, null, SQLiteDatabase.OPEN_READWRITE).use { it.version = 0 }

        // A new database instance from the module, as on a fresh start, over the same webcams.db
        // file.
        val restarted = AppModule().provideAppDatabase(app)
        assertEquals(catalog.size + 1, restarted.webcamDao().getAll().size)
    }

    @Test
    fun aDatabaseAtTheDeclaredSchemaVersionOpensWithItsWidgetConfigs() = runBlocking {
        // Widget id 7 is the lookup key. The null row id lets the database assign one.
        AppHost.widgetConfigDao().insert(WidgetConfig(null, 7, "http://127.0.0.1/a.png"))
        // WebcamDataBase declares version 2: a database written at it needs no migration.
        SQLiteDatabase.openDatabase(app.getDatabasePath("webcams.db").path, null, SQLiteDatabase.OPEN_READWRITE).use { it.version = 2 }

        val reopened = AppModule().provideAppDatabase(app)
        // secondaryDao of the reopened database reaches the widget configs. Finding the URL shows
        // the row survived the reopen.
        assertEquals("http://127.0.0.1/a.png", reopened.secondaryDao().findByWidgetId(7)?.widgetUrl)
    }

    @Test
    fun widgetConfigDaoStoresFindsAndDeletesByWidgetId() = runBlocking {
        val dao = AppHost.widgetConfigDao()
        dao.insert(WidgetConfig(null, 7, "http://127.0.0.1/a.png"))
        // The row read back carries the assigned id, and Room's delete matches on the primary key.
        val stored = dao.findByWidgetId(7)!!
        assertEquals("http://127.0.0.1/a.png", stored.widgetUrl)
        assertNull(dao.findByWidgetId(8))

        dao.delete(stored)
        assertNull(dao.findByWidgetId(7))
    }

    @Test
    fun eachAnalyticsEventReachesAnalyticsWithItsParameters() {
        // Clears earlier log lines, so only the events from the calls below are compared.
        ShadowLog.clear()
        AnalyticsLogger.logAddWidget(catalog[0])
        AnalyticsLogger.logPurchase()
        AnalyticsLogger.logClickButton("https://example.org/")
        AnalyticsLogger.logDeleteWidget()
        AnalyticsLogger.logSelectItem("Aosta")
        AnalyticsLogger.logLandscapeMode()
        AnalyticsLogger.logShare()
        AnalyticsLogger.logShowMarketLink()
        AnalyticsLogger.logPremiumRequiredDialog("fab")
        AnalyticsLogger.logStartSurvey()
        // With a null URL nothing is logged: the expected list holds a single update_widget entry,
        // the one with the URL.
        AnalyticsLogger.logUpdateWidget(null)
        AnalyticsLogger.logUpdateWidget("http://127.0.0.1/a.png")

        // Each event appears as a log line under this tag. Removing the prefix leaves the name and
        // params, and events without parameters show params=null.
        val events = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg.removePrefix("Logging event: ") }
        assertEquals(listOf(
            "name=add_widget, params=Bundle[{webcamName=Antagnod}]",
            "name=purchase, params=null",
            "name=click_button, params=Bundle[{url=https://example.org/}]",
            "name=delete_widget, params=null",
            "name=select_item, params=Bundle[{webcamName=Aosta}]",
            "name=landscape_mode, params=null",
            "name=share, params=null",
            "name=show_market_link, params=null",
            "name=premium_required_dialog, params=Bundle[{originator=fab}]",
            "name=start_survey, params=null",
            "name=update_widget, params=Bundle[{url=http://127.0.0.1/a.png}]",
        ), events)
    }

    @Test
    fun heartbeatIsCombinedFirstThenPerSdkOncePerDay() {
        // Only two lookups work. get returns the Application for any type, so Context resolves to
        // it, and setOf returns one empty consumer. The other lookups throw, so the test fails if
        // the factory uses them.
        val container = object : ComponentContainer {
            @Suppress("UNCHECKED_CAST")
            override fun <T> get(type: Class<T>): T = app as T
            @Suppress("UNCHECKED_CAST")
            override fun <T> setOf(type: Class<T>): Set<T> = setOf(object : HeartBeatConsumer {}) as Set<T>
            override fun <T> getProvider(type: Class<T>): Provider<T> = throw UnsupportedOperationException()
            override fun <T> getDeferred(type: Class<T>): Deferred<T> = throw UnsupportedOperationException()
            override fun <T> setOfProvider(type: Class<T>): Provider<Set<T>> = throw UnsupportedOperationException()
        }
        val component = DefaultHeartBeatInfo.component()
        // The component must declare Context as required, matched by class name in the
        // dependency's text.
        assertTrue(component.dependencies.any { it.isRequired && it.toString().contains(Context::class.java.name) })
        val heartbeat = component.factory.create(container)

        // On a fresh store both heartbeats are due, giving COMBINED. For fire-b only its own is
        // still due, since the global one was just used, giving SDK. Repeating fire-a the same day
        // finds neither, giving NONE.
        assertEquals(HeartBeatInfo.HeartBeat.COMBINED, heartbeat.getHeartBeatCode("fire-a"))
        assertEquals(HeartBeatInfo.HeartBeat.SDK, heartbeat.getHeartBeatCode("fire-b"))
        assertEquals(HeartBeatInfo.HeartBeat.NONE, heartbeat.getHeartBeatCode("fire-a"))
    }

    @Test
    fun kotlinDetectionAnswersTheRunningKotlinVersion() {
        // The runtime jar's implementation version must start with the detected version followed
        // by a dash, so the detected string is the version without the jar's suffix.
        val running = KotlinVersion::class.java.`package`.implementationVersion
        assertTrue("$running", running.startsWith(KotlinDetector.detectVersion() + "-"))
    }
}
