/*
 * Application entry point that routes Firebase Analytics into AnalyticsLogger and, once
 * super.onCreate() has run, starts the injected PurchaseManager with the premium product id.
 */
package com.telvora.vdawebcam

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.telvora.androidwebcamapp.core.AnalyticsLogger
import com.telvora.androidwebcamapp.core.billing.PurchaseManager
import javax.inject.Inject

class WebCamApplication : InjectingApplication() {

    /**
     * Lateinit, so reading it before it is assigned throws.
     */
    @Inject
    lateinit var purchaseManager: PurchaseManager

    override fun setupDependencies() {
        AnalyticsLogger.setFirebaseAnalytics(Firebase.analytics)
    }

    override fun onCreate() {
        super.onCreate()
        purchaseManager.initWithSku("com.telvora.webcam.premium_sku")
    }
}
