/*
 * Keeps a premium flag for one in-app SKU using the Play Billing client. initWithSku stores the
 * SKU and opens the connection. When setup reports OK (code 0), the setup callback marks the
 * manager connected, re-reads owned purchases through checkPremium and caches the SKU's details
 * asynchronously. verifyPurchases handles both owned-purchase queries and purchase updates: it
 * sets premium and acknowledges matching purchased items. launchBillingFlow needs the details
 * cache to hold the SKU, so initWithSku must run first and the details query must have answered.
 */
package com.telvora.androidwebcamapp.core.billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public final class BillingPurchaseManager implements PurchaseManager {

    /**
     * Built once in the constructor with purchaseListener attached, so every purchase update is
     * routed to verifyPurchases.
     */
    private BillingClient billingClient;
    /**
     * True only after a setup callback with code 0 and before a disconnect callback; checkPremium
     * starts a new connection while it is false.
     */
    private boolean connected;

    /**
     * Null until the details query answers; then holds a copy of the returned list, or null if the
     * library passed null.
     */
    private List<? extends SkuDetails> skuDetailsList;
    /**
     * verifyPurchases only ever sets this to true.
     */
    private boolean premium;
    /**
     * Set by initWithSku; all matching against purchases and details uses TextUtils.equals, so a
     * null SKU matches only a null SKU.
     */
    private String itemSku;

    private final Context context;
    private final PurchasesUpdatedListener purchaseListener = new PurchasesUpdatedListener() {
        @Override
        public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
            Timber.i("PurchasesUpdatedListener called with billingResult " + billingResult);
            // Only OK results (code 0) are processed; cancelled or failed flows are logged and
            // leave premium unchanged.
            if (billingResult.getResponseCode() == 0) {
                processPurchasesOf(BillingPurchaseManager.this, list);
            }
        }
    };

    public BillingPurchaseManager(Context context) {
        this.context = context;
        BillingClient.Builder builder = BillingClient.newBuilder(context);
        builder.setListener(purchaseListener);
        // Lets pending purchases be reported; verifyPurchases ignores them until their state
        // becomes PURCHASED.
        builder.enablePendingPurchases();
        BillingClient client = builder.build();
        billingClient = client;
    }

    /**
     * Static helpers that let the anonymous listeners below reach this instance's private methods
     * and fields.
     */
    public static final boolean checkPremiumOf(BillingPurchaseManager purchaseManager) {
        return purchaseManager.checkPremium();
    }

    public static final void querySkuDetailsOf(BillingPurchaseManager purchaseManager) {
        purchaseManager.querySkuDetails();
    }

    public static final void setConnected(BillingPurchaseManager purchaseManager, boolean connected) {
        purchaseManager.connected = connected;
    }

    public static final void setSkuDetails(BillingPurchaseManager purchaseManager, List<? extends SkuDetails> skuDetails) {
        purchaseManager.skuDetailsList = skuDetails;
    }

    public static final boolean processPurchasesOf(BillingPurchaseManager purchaseManager, List<Purchase> purchases) {
        return purchaseManager.verifyPurchases(purchases);
    }

    private final boolean checkPremium() {
        Timber.w("Check is premium");
        // Without a connection the answer is false for now; the setup callback calls checkPremium
        // again once it is connected.
        if (!this.connected) {
            Timber.w("Check is premium - not connected, start connection");
            startConnection();
            return false;
        }

        // queryPurchases answers synchronously with the in-app purchases the client already knows
        // of.
        Purchase.PurchasesResult purchasesResult = this.billingClient.queryPurchases("inapp");
        Timber.i("UserPurchases response: purchaseList " + purchasesResult.getPurchasesList() + ", billingResult " + purchasesResult.getBillingResult());
        if (purchasesResult.getResponseCode() == 0) {
            return verifyPurchases(purchasesResult.getPurchasesList());
        }
        return false;
    }

    private final void startConnection() {
        Timber.d("initConnectionToServer");
        this.billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Timber.d("Connected to billing server - response code is " + billingResult.getResponseCode());
                // The order matters: connected must be true before checkPremium runs, or
                // checkPremium would start another connection and return false.
                if (billingResult.getResponseCode() == 0) {
                    setConnected(BillingPurchaseManager.this, true);
                    BillingPurchaseManager.checkPremiumOf(BillingPurchaseManager.this);
                    BillingPurchaseManager.querySkuDetailsOf(BillingPurchaseManager.this);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Timber.w("Billing server disconnected");
                // Only the flag is cleared; the next checkPremium call reconnects.
                setConnected(BillingPurchaseManager.this, false);
            }
        });
    }

    private final void querySkuDetails() {
        BillingClient billingClient = this.billingClient;
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setType("inapp");
        builder.setSkusList(Collections.singletonList(this.itemSku));
        billingClient.querySkuDetailsAsync(builder.build(), new SkuDetailsResponseListener() {
            @Override
            public final void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list) {
                Timber.i("QuerySkuDetails result " + result + " e skuList " + list);
                // The result code isn't checked, so any non-null list replaces the cache. The list
                // is copied, so the cache doesn't share the library's list.
                setSkuDetails(BillingPurchaseManager.this, list != null ? new ArrayList<SkuDetails>(list) : null);
            }
        });
    }

    /**
     * Returns the flag after the scan, not whether this list matched. A null list, or one with no
     * match, therefore returns what earlier calls established. Example: a list holding the SKU in
     * PENDING state leaves premium as it was and acknowledges nothing.
     */
    private final boolean verifyPurchases(List<Purchase> purchases) {
        if (purchases != null) {
            Timber.d("checkIsPremium response is OK");
            for (Purchase purchase : purchases) {
                Timber.d("checkIsPremium check purchase " + purchase + " with sku " + purchase.getSku());
                if (TextUtils.equals(purchase.getSku(), this.itemSku)
                        && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    Timber.d("Sku is ok, return true");
                    setPremium(true);
                    // The loop doesn't break, so every matching purchased item is acknowledged.
                    acknowledgeIfNeeded(purchase);
                }
            }
        }
        return isPremium();
    }

    /**
     * Google Play refunds purchases left unacknowledged. The response is only logged, so after a
     * failed acknowledgement the purchase stays unacknowledged and is tried again the next time
     * verifyPurchases sees it.
     */
    private void acknowledgeIfNeeded(Purchase purchase) {
        if (purchase.isAcknowledged()) {
            return;
        }
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        this.billingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                Timber.d("Acknowledge purchase response code is " + billingResult.getResponseCode());
            }
        });
    }

    /**
     * Returns the library's response code for the launched flow, or 4 when the SKU's details are
     * not cached. Example: if this is called before the details query answers, the cache is null
     * and 4 comes back without touching the client. A missing connection is only logged; the flow
     * is still attempted when details are cached.
     */
    @Override
    public int launchBillingFlow(Activity activity) {
        Timber.d("launchBillingFlow");
        if (!this.connected) {
            Timber.w("launchBillingFlow - not connected");
        }
        List<? extends SkuDetails> list = this.skuDetailsList;
        SkuDetails details = null;
        if (list != null) {
            for (SkuDetails skuDetails : list) {
                if (TextUtils.equals(skuDetails.getSku(), this.itemSku)) {
                    details = skuDetails;
                    break;
                }
            }
        }
        if (details != null) {
            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
            builder.setSkuDetails(details);
            BillingFlowParams flowParams = builder.build();
            Timber.d("Flow Params is ok " + flowParams + " ...go!");
            BillingResult billingResult = this.billingClient.launchBillingFlow(activity, flowParams);
            return billingResult.getResponseCode();
        }
        // ITEM_UNAVAILABLE
        return 4;
    }

    /**
     * Must come before the other calls: it records the SKU that the purchase checks and the
     * details query compare against, then connects.
     */
    @Override
    public void initWithSku(String itemSku) {
        Timber.d("Start purchaseManager init with sku " + itemSku);
        this.itemSku = itemSku;
        startConnection();
    }

    /**
     * Returns the stored flag without querying the billing client.
     */
    @Override
    public boolean isPremium() {
        return this.premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }
}
