/*
 * Configures a newly placed home-screen widget by letting the user pick one stored webcam. It
 * loads all webcams from the database into a list. On a tap it replaces any saved config for this
 * widget id with the webcam's image URL. It then broadcasts an update to every HomeScreenWidget
 * instance and returns RESULT_OK with the widget id. Non-premium release builds see a dialog that
 * closes the screen from either button.
 */
package com.telvora.androidwebcamapp.core.ui

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.telvora.androidwebcamapp.core.HomeScreenWidget
import com.telvora.androidwebcamapp.core.StringResources
import com.telvora.androidwebcamapp.core.AnalyticsLogger
import com.telvora.androidwebcamapp.core.binding.ListLayoutBinding
import com.telvora.androidwebcamapp.core.billing.PurchaseManager
import com.telvora.androidwebcamapp.core.config.BuildConfigProvider
import com.telvora.androidwebcamapp.core.database.WebcamDao
import com.telvora.androidwebcamapp.core.database.WidgetConfig
import com.telvora.androidwebcamapp.core.database.WidgetConfigDao
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class WidgetConfigActivity : WidgetConfigActivityBase() {
    @Inject
    lateinit var buildConfigProvider: BuildConfigProvider
    @Inject
    lateinit var purchaseManager: PurchaseManager
    @Inject
    lateinit var widgetConfigDAO: WidgetConfigDao
    @Inject
    lateinit var webcamDataDAO: WebcamDao

    private lateinit var binding: ListLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ListLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Debug builds skip the premium check. The dialog does not stop onCreate, so the list
        // below still loads behind it until a button calls finish.
        if (!purchaseManager.isPremium() && !buildConfigProvider.isDebug()) {
            AnalyticsLogger.logPremiumRequiredDialog("widget_config")
            AlertDialog.Builder(this)
                .apply {
                    setMessage(StringResources.premiumMessage)
                    setPositiveButton(StringResources.okLabel) { dialog, _ ->
                        dialog.dismiss()
                        finish()
                    }
                    setNegativeButton(android.R.string.cancel) { dialog, _ ->
                        dialog.dismiss()
                        finish()
                    }
                    show()
                }
        }

        // Set before anything can fail, so leaving through back, the close button or an invalid id
        // tells the widget host to drop the widget.
        setResult(RESULT_CANCELED)
        // Missing extras and a missing key both end up as INVALID_APPWIDGET_ID, and that closes
        // the screen at once.
        val appWidgetId = intent.extras?.getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID,
            ) ?: AppWidgetManager.INVALID_APPWIDGET_ID

        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
        } else {
            // getAll is called inside lifecycleScope, so the load and UI setup are cancelled if
            // the activity is destroyed first.
            lifecycleScope.launch {
                val webcams = webcamDataDAO.getAll()
                // Names are mapped in list order, so an adapter position is also the index into
                // webcams, for example tapping row 2 selects webcams[2].
                binding.itemList.adapter = ArrayAdapter(
                    this@WidgetConfigActivity,
                    android.R.layout.simple_list_item_1,
                    webcams.map { it.name },
                )

                binding.actionButton.setOnClickListener {
                    finish()
                }
                // Each tap starts its own coroutine, so the database writes run off the click
                // callback.
                binding.itemList.setOnItemClickListener { _, view, position, _ ->
                    lifecycleScope.launch {
                        val webcam = webcams[position]

                        // Replace any existing configuration for this widget
                        widgetConfigDAO.findByWidgetId(appWidgetId)?.also {
                            widgetConfigDAO.delete(it)
                        }
                        // After the delete above, at most one saved config exists for this widget
                        // id.
                        widgetConfigDAO.insert(
                            WidgetConfig(
                                null,
                                appWidgetId,
                                webcam.imageUrl,
                            )
                        )

                        val appWidgetManager = AppWidgetManager.getInstance(this@WidgetConfigActivity)
                        // Collects the ids of all placed widgets of this provider, so the update
                        // broadcast refreshes each one, not only the new widget.
                        val widgetIds = appWidgetManager
                            .getAppWidgetIds(
                                ComponentName(
                                    this@WidgetConfigActivity,
                                    HomeScreenWidget::class.java,
                                )
                            )
                        Intent(this@WidgetConfigActivity, HomeScreenWidget::class.java).also {
                            it.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                            it.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
                            view.context.sendBroadcast(it)
                        }

                        // The host keeps the widget only when the result is RESULT_OK and carries
                        // the same widget id it passed in.
                        Intent().apply {
                            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                            setResult(RESULT_OK, this)
                        }
                        // The event is logged only once the configuration has been saved.
                        AnalyticsLogger.logAddWidget(webcam)

                        finish()
                    }
                }
            }
        }
    }
}
