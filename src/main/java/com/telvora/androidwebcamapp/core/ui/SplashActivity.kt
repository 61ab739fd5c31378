/*
 * Acts as a launch trampoline: it starts whatever activity class is injected as mainActivity and
 * finishes itself, so back navigation never returns here.
 */
package com.telvora.androidwebcamapp.core.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class SplashActivity : SplashActivityBase() {

    /**
     * The destination is supplied by the dependency graph, so this class never names it.
     */
    @Inject
    lateinit var mainActivity: Class<AppCompatActivity>

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.i("Start SplashActivity")
        super.onCreate(savedInstanceState)

        startActivity(Intent(this@SplashActivity, mainActivity))
        finish()
    }
}
