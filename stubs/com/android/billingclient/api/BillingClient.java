// Stand-in for Google Play Billing's client (not served here). It answers as a store would for a
// user who has bought nothing: no purchases and no product details. Only recordPurchase, which a
// test calls, puts a purchase in the store of one app; it is delivered to that app's
// PurchasesUpdatedListener and returned by queryPurchases from then on.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class BillingClient {
    /** The store's purchases, per application. */
    private static final Map<Context, List<Purchase>> purchases = new WeakHashMap<>();
    private static final List<BillingClient> clients = new ArrayList<>();

    private final Context application;
    private final PurchasesUpdatedListener listener;

    private BillingClient(Context application, PurchasesUpdatedListener listener) {
        this.application = application;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context.getApplicationContext());
    }

    /** The store records a purchase made in this app and tells the app's clients of it. */
    public static synchronized void recordPurchase(Context context, Purchase purchase) {
        Context application = context.getApplicationContext();
        storeOf(application).add(purchase);
        for (BillingClient client : new ArrayList<>(clients)) {
            if (client.application == application) {
                client.listener.onPurchasesUpdated(new BillingResult(BillingResult.OK), Collections.singletonList(purchase));
            }
        }
    }

    private static List<Purchase> storeOf(Context application) {
        List<Purchase> store = purchases.get(application);
        if (store == null) {
            store = new ArrayList<>();
            purchases.put(application, store);
        }
        return store;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(new BillingResult(BillingResult.OK));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        synchronized (BillingClient.class) {
            return new Purchase.PurchasesResult(new BillingResult(BillingResult.OK), new ArrayList<>(storeOf(application)));
        }
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResult.OK), Collections.<SkuDetails>emptyList());
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return new BillingResult(BillingResult.ITEM_UNAVAILABLE);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        int code = BillingResult.ITEM_NOT_OWNED;
        synchronized (BillingClient.class) {
            for (Purchase purchase : storeOf(application)) {
                if (purchase.getPurchaseToken().equals(params.purchaseToken) && !purchase.isAcknowledged()) {
                    purchase.acknowledged = true;
                    code = BillingResult.OK;
                }
            }
        }
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(code));
    }

    public static final class Builder {
        private final Context application;
        private PurchasesUpdatedListener listener;

        private Builder(Context application) {
            this.application = application;
        }

        public Builder setListener(PurchasesUpdatedListener purchasesUpdatedListener) {
            this.listener = purchasesUpdatedListener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            BillingClient client = new BillingClient(application, listener);
            synchronized (BillingClient.class) {
                clients.add(client);
            }
            return client;
        }
    }
}
