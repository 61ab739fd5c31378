/*
 * Shows an about screen with the app's version name and build timestamp in the title, and a
 * subtitle that is visible only to premium users. Two buttons each log an analytics event and then
 * open an external link. The first tries the store app's developer page and falls back to the web
 * page when no app handles the market URI. The toolbar's up arrow closes the screen.
 */
package com.telvora.androidwebcamapp.core.ui

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.net.toUri
import com.telvora.androidwebcamapp.core.StringResources
import com.telvora.androidwebcamapp.core.AnalyticsLogger
import com.telvora.androidwebcamapp.core.binding.ScrollLayoutBinding
import com.telvora.androidwebcamapp.core.billing.PurchaseManager
import com.telvora.androidwebcamapp.core.config.BuildConfigProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AboutActivity : AboutActivityBase() {

    /**
     * Assigned in onCreate before any view is touched; reading it earlier throws because it is
     * lateinit.
     */
    private lateinit var binding: ScrollLayoutBinding

    @Inject
    lateinit var buildConfigProvider: BuildConfigProvider
    @Inject
    lateinit var purchaseManager: PurchaseManager

    /**
     * The title is built by joining two runtime values rather than from a string resource, which
     * the lint check would otherwise flag.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ScrollLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.actionButton.setOnClickListener {
            AnalyticsLogger.logShowMarketLink()
            try {
                // startActivity throws ActivityNotFoundException when no installed app handles the
                // market scheme, which is what sends control to the catch.
                startActivity(Intent(Intent.ACTION_VIEW, "market://developer?id=exampledev".toUri()))
            } catch (e: ActivityNotFoundException) {
                // No store app installed: open the store page in a browser instead
                startActivity(Intent(Intent.ACTION_VIEW, "https://play.google.com/store/apps/developer?id=exampledev".toUri()))
            }
        }

        binding.titleView.text =
            "${buildConfigProvider.versionName} - ${buildConfigProvider.buildTimestamp}"

        // GONE rather than INVISIBLE, so non-premium users see no empty gap where the subtitle
        // would be.
        binding.subtitleView.visibility = if (purchaseManager.isPremium()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.secondaryButton.setOnClickListener {
            AnalyticsLogger.logStartSurvey()
            startActivity(Intent(Intent.ACTION_VIEW, getString(StringResources.websiteUrl).toUri()))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true for every item, so each selection counts as handled, but only the up arrow
        // closes the screen.
        if (item.itemId == android.R.id.home) finish()
        return true
    }
}
