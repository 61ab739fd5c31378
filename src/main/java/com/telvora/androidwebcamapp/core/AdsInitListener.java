/*
 * Receives the callback fired when the ads SDK finishes initializing and only writes the reported
 * status to the info log.
 */
package com.telvora.androidwebcamapp.core;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import timber.log.Timber;

final class AdsInitListener implements OnInitializationCompleteListener {
    /**
     * One shared instance, passed to MobileAds.initialize by BaseApplication.onCreate.
     */
    public static final AdsInitListener INSTANCE = new AdsInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        Timber.i("MobileAds initializationStatus " + status);
    }
}
