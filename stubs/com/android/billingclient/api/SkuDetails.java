// Stand-in for Google Play Billing's product details (not served here). The stand-in store has no
// products, so none is ever made.
package com.android.billingclient.api;

public final class SkuDetails {
    private final String sku;

    private SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
