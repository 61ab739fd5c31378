package com.telvora.androidwebcamapp.core;

import timber.log.Timber;

/**
 * Stateless, so one shared INSTANCE serves every caller.
 */
final class AdsInitListener implements com.google.android.gms.ads.z.c {
    public static final AdsInitListener INSTANCE = new AdsInitListener();

    @Override
    public final void a(com.google.android.gms.ads.z.b status) {
        Timber.i("MobileAds initializationStatus " + status);
    }
}
