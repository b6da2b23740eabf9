// Stand-in for the Play billing library (not served here): a store that sells nothing.
// Every purchase fails with a message and a price query finds no product; only a test's own
// call to approveNextPurchase() lets one purchase through.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
    }

    private static boolean approveNext;
    private static boolean storeReachable = true;

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** For tests only: the next purchase succeeds. */
    public static void approveNextPurchase() {
        approveNext = true;
    }

    /** For tests only: whether connections to the store succeed. */
    public static void setStoreReachable(boolean reachable) {
        storeReachable = reachable;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(storeReachable
                ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.SERVICE_UNAVAILABLE, "The store cannot be reached."));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""),
                new ArrayList<SkuDetails>());
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (approveNext) {
            approveNext = false;
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""),
                    Collections.singletonList(new Purchase()));
        } else {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE,
                    "Purchases are not available in this build."), null);
        }
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
