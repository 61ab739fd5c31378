package com.telvora.vdawebcam;

import com.telvora.androidwebcamapp.core.billing.PurchaseManager;

/**
 * Writes purchaseManager directly. injectWebCamApplication passes the component-wide instance from
 * getImageLoader().
 */
public final class ApplicationFieldSetter {
    public static void setImageLoader(WebCamApplication instance, PurchaseManager imageLoader) {
        instance.purchaseManager = imageLoader;
    }
}
