/*
 * Contract for single-SKU in-app purchasing: initialize with the SKU, start a purchase from an
 * Activity, and read the premium flag.
 */
package com.telvora.androidwebcamapp.core.billing;

import android.app.Activity;

public interface PurchaseManager {
    void initWithSku(String sku);

    int launchBillingFlow(Activity activity);

    boolean isPremium();
}
