/*
 * Drives a home screen widget that shows an image loaded from a URL stored per widget id. onUpdate
 * hands each id to updateSingleWidget, which reads the widget's WidgetConfig through
 * widgetConfigDAO on the IO scope. It then loads the image with Picasso into RemoteViews on the
 * main thread, or shows a fallback drawable when no config exists. It also attaches a tap
 * PendingIntent that broadcasts an update for that id. onReceive handles update and delete
 * broadcasts; a delete removes the stored config. The lateinit widgetConfigDAO must be set before
 * any of these run.
 */
package com.telvora.androidwebcamapp.core

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.telvora.androidwebcamapp.core.database.WidgetConfig
import com.telvora.androidwebcamapp.core.database.WidgetConfigDao
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Implementation of App Widget functionality.
 */
class HomeScreenWidget : BaseWidgetProvider() {

    @Inject
    lateinit var widgetConfigDAO: WidgetConfigDao

    /**
     * With a SupervisorJob, a failure in one launched update does not cancel the scope or the
     * other widgets' coroutines.
     */
    private val job = SupervisorJob()
    /**
     * IO is the default here because the DAO lookups and deletes run inside these coroutines.
     */
    private val scope = CoroutineScope(Dispatchers.IO + job)

    private fun updateSingleWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        scope.launch {
            Timber.d("Launching coroutines!")
            try {
                // A fresh RemoteViews is built per update, and every later change goes into it
                // before it is pushed.
                val widgetLayout = RemoteViews(context.packageName, R.layout.extra_layout)
                val widgetConfig: WidgetConfig? = widgetConfigDAO.findByWidgetId(appWidgetId)
                Timber.d("widgetConfig is $widgetConfig")
                // With no config, the fallback drawable is pushed at once; the tap intent below is
                // still attached afterwards.
                if (widgetConfig == null) {
                    Timber.w("No widget config....why?!?!?")
                    widgetLayout.setImageViewResource(
                        R.id.widget_image,
                        R.drawable.widget_background
                    )
                    appWidgetManager.updateAppWidget(appWidgetId, widgetLayout)
                } else {
                    // Picasso has to load into RemoteViews on the main thread
                    withContext(Dispatchers.Main) {
                        // The image is scaled to 1280x720, and both caches are skipped so each
                        // update fetches the image again; the widget id array lets Picasso target
                        // this widget.
                        Picasso.get()
                            .load(widgetConfig.widgetUrl)
                            .resize(1280, 720)
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .into(
                                widgetLayout,
                                R.id.widget_image,
                                intArrayOf(appWidgetId)
                            )
                        Timber.d("Picasso done! updateAppWidget")
                        appWidgetManager.updateAppWidget(appWidgetId, widgetLayout)
                    }
                }
                //when clicked will recieve an APPWIDGET_UPDATE intent
                val intent = Intent(context,
                    HomeScreenWidget::class.java).apply {
                    this.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                    this.putExtra(
                        AppWidgetManager.EXTRA_APPWIDGET_IDS,
                        intArrayOf(appWidgetId)
                    )
                }
                // Using appWidgetId as the request code gives each widget its own PendingIntent,
                // and FLAG_UPDATE_CURRENT replaces the extras of an existing one.
                val pendingIntent = PendingIntent.getBroadcast(
                    context,
                    appWidgetId,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
                Timber.d("Setup pendingIntent")
                widgetLayout.setOnClickPendingIntent(R.id.widget_image, pendingIntent)
                // The layout is pushed again so the newly attached click intent reaches the
                // widget.
                withContext(Dispatchers.Main) { appWidgetManager.updateAppWidget(appWidgetId, widgetLayout) }
                // widgetConfig is null on the fallback path, so a null URL is logged then.
                AnalyticsLogger.logUpdateWidget(widgetConfig?.widgetUrl)
            } catch (e: Exception) {
                // Any failure in the update is logged and swallowed, so the coroutine ends without
                // rethrowing.
                Timber.e(e, e.localizedMessage)
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        Timber.d("Widget onReceive with action ${intent.action}")
        scope.launch {
            // A broadcast without an action ends the coroutine with no work.
            val action = intent.action ?: return@launch
            when (action) {
                AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                    Timber.d("ACTION_APPWIDGET_UPDATE")
                    // A missing extra gives 0 and null extras give null; the check below skips
                    // both cases.
                    val widgetId: Int? = intent.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
                    Timber.d("WidgetId is $widgetId")
                    if (widgetId != null && widgetId != 0) {
                        // This pushes a bare extra_layout with no image and no click intent.
                        val remoteViews = RemoteViews(context.packageName, R.layout.extra_layout)
                        Timber.d("Update app widget")
                        AppWidgetManager.getInstance(context)
                            .updateAppWidget(widgetId, remoteViews)
                    }
                }
                AppWidgetManager.ACTION_APPWIDGET_DELETED -> {
                    Timber.d("ACTION_APPWIDGET_DELETED")
                    AnalyticsLogger.logDeleteWidget()
                    val widgetId: Int? = intent.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
                    Timber.d("WidgetId is $widgetId")
                    if (widgetId != null && widgetId != 0) {
                        // The stored config for this id is deleted only if one exists; an unknown
                        // id is ignored.
                        val appWidget = widgetConfigDAO.findByWidgetId(widgetId)
                        if (appWidget != null) {
                            Timber.d("Deleting config...")
                            widgetConfigDAO.delete(appWidget)
                        }
                    }
                }
            }
        }

    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // Each id gets its own coroutine, so the updates run independently; an empty array does
        // nothing.
        for (appWidgetId in appWidgetIds) {
            Timber.d("Update widget with id $appWidgetId")
            updateSingleWidget(context, appWidgetManager, appWidgetId)
        }
    }
}
