package com.telvora.vdawebcam;

import com.telvora.androidwebcamapp.core.billing.PurchaseManager;

/**
 * Writes purchaseManager directly. injectWebCamApplication passes the component-wide instance from
 * getPurchaseManager().
 */
public final class ApplicationFieldSetter {
    public static void setPurchaseManager(WebCamApplication instance, PurchaseManager purchaseManager) {
        instance.purchaseManager = purchaseManager;
    }
}
