/*
 * Result of BillingManager.startPurchase; onSuccess gets the first purchase returned.
 */
package unnamed;

import com.android.billingclient.api.Purchase;

public interface PurchaseCallback {
    void onSuccess(Purchase purchase);

    void onFailure(String message, int errorCode);
}
