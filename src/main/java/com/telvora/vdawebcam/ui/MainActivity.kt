/*
 * Main screen built on BaseMainActivity: it inflates the view binding, hands the base class its ad
 * view, share button, zoomable image, camera spinner, placeholder and file-provider authority, and
 * adds the options menu. Premium state from purchaseManager turns on image zoom and hides the
 * purchase menu item, and in portrait three buttons are wired to external pages.
 */
package com.telvora.vdawebcam.ui

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.Spinner
import androidx.appcompat.app.ActionBar
import com.google.android.gms.ads.AdView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.jsibbold.zoomage.ZoomageView
import com.telvora.androidwebcamapp.core.ui.AboutActivity
import com.telvora.androidwebcamapp.core.ui.BaseMainActivity
import com.telvora.androidwebcamapp.core.ui.WhatsNewActivity
import com.telvora.vdawebcam.R
import com.telvora.vdawebcam.databinding.ActivityMainBinding

class MainActivity : BaseMainActivity() {

    private lateinit var binding: ActivityMainBinding

    /**
     * Lazy members are evaluated on first read, which must come after onCreate assigns binding, or
     * the lateinit binding throws.
     */
    override val adView: AdView by lazy { binding.adView }
    override val fab: FloatingActionButton by lazy { binding.floatingActionButton }
    override val imageView: ZoomageView by lazy { binding.fullscreenWebcam }
    override val cameraSpinner: Spinner? by lazy { binding.webcamList }
    override val placeholderImage: Int = R.drawable.placeholder
    override val authority: String = "com.telvora.vdawebcam.fileprovider"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setIcon(R.drawable.action_bar_icon)
        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_USE_LOGO or ActionBar.DISPLAY_SHOW_HOME or ActionBar.DISPLAY_SHOW_TITLE)
        supportActionBar?.setTitle(getString(R.string.app_name))

        // Only premium users can zoom the webcam image.
        binding.fullscreenWebcam.isZoomable = purchaseManager.isPremium()
        updateAdVisibility()
        setupShareFab()

        // Opens WhatsNewActivity on top when isBuildConfigChanged reports true, and the rest of
        // onCreate still runs.
        if(isBuildConfigChanged()) {
            val intent = Intent(this, WhatsNewActivity::class.java)
            startActivity(intent)
        }

        // The link buttons are wired only in portrait orientation.
        if(isLandscape()) {
            setupLandscapeView()
        } else {
            setupPortraitView()
            val meteoButton = findViewById<Button>(R.id.main_activity_meteo_button)
            setupLinkButton(meteoButton, "https://www.lovevda.it/it/prima-di-partire/bollettino-meteorologico")

            val neveButton = findViewById<Button>(R.id.main_activity_bollettino_neve_button)
            setupLinkButton(neveButton, "https://www.lovevda.it/it/prima-di-partire/bollettino-neve-sci-discesa")

            val fondoButton = findViewById<Button>(R.id.main_activity_bollettino_fondo_button)
            setupLinkButton(fondoButton, "https://www.lovevda.it/it/prima-di-partire/bollettino-neve-sci-fondo")
        }
    }

    /**
     * Returning true shows the inflated menu.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.main_activity, menu)

        return true
    }

    /**
     * Handled ids return true to consume the event, and any other id falls through to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            R.id.action_about -> {
                val intent = Intent(this, AboutActivity::class.java)
                startActivity(intent)
                return true
            }

            R.id.action_whats_new -> {
                val intent = Intent(this, WhatsNewActivity::class.java)
                startActivity(intent)
                return true
            }
            R.id.action_start_purchase -> {
                launchShop()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs before the menu is displayed, so the purchase item stays hidden while isPremium reports
     * true; menu may be null, hence the safe calls.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val purchaseItem = menu?.findItem(R.id.action_start_purchase)
        purchaseItem?.isVisible = !purchaseManager.isPremium()
        return super.onPrepareOptionsMenu(menu)
    }
}
