/*
 * Shows a bundled HTML asset in a WebView, with the file name taken from a string resource. Every
 * time the screen pauses, it stores the current version name in preferences. The close button and
 * the up arrow both finish the activity, which goes through onPause and so saves the version.
 */
package com.telvora.androidwebcamapp.core.ui

import android.os.Bundle
import android.view.MenuItem
import com.telvora.androidwebcamapp.core.StringResources
import com.telvora.androidwebcamapp.core.WebcamPreferences
import com.telvora.androidwebcamapp.core.binding.WebViewLayoutBinding
import com.telvora.androidwebcamapp.core.config.BuildConfigProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class WhatsNewActivity : WhatsNewActivityBase() {

    private lateinit var binding: WebViewLayoutBinding

    @Inject
    lateinit var buildConfigProvider: BuildConfigProvider
    @Inject
    lateinit var preferences: WebcamPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = WebViewLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.actionButton.setOnClickListener { finish() }

        binding.webView.loadUrl("file:///android_asset/${getString(StringResources.whatsNewPage)}")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return true
    }

    override fun onPause() {
        super.onPause()

        // This runs in onPause, so the version is recorded even when the user leaves by the home
        // button or another app, not only by closing the screen.
        preferences.setWhatsNewVersion(buildConfigProvider.versionName)
    }
}
