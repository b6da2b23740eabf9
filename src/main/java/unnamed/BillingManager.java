/*
 * Keeps the premium flag in Hawk and talks to the billing client. startPurchase builds a new
 * client, connects, launches the purchase flow and, when a purchase comes back, sets the flag
 * before telling the caller. querySkuDetails builds its own client and hands product details back
 * keyed by sku. isProUser reads the flag that startPurchase writes, and AdManager decides from it
 * who sees ads.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.List;

/**
 * Premium state and the store calls. Only a purchase the store confirms makes a user premium.
 */
public class BillingManager {
    private static final String KEY_PRO_USER = "IS_PRO_USER";

    public static boolean isProUser(Context context) {
        // Defaults to false, so a user counts as free until a purchase has been stored.
        return Hawk.get(KEY_PRO_USER, false);
    }

    public static void startPurchase(Activity activity, String sku, PurchaseCallback callback) {
        BillingClient client = BillingClient.newBuilder(activity)
                .setListener((result, purchases) -> {
                    // A non-OK code, or OK with a null or empty list, goes to onFailure; on
                    // success only the first purchase is passed on.
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK
                            && purchases != null && !purchases.isEmpty()) {
                        // The flag is written before the callback, so code run from onSuccess
                        // already sees isProUser as true.
                        Hawk.put(KEY_PRO_USER, true);
                        callback.onSuccess(purchases.get(0));
                    } else {
                        callback.onFailure(result.getDebugMessage(), result.getResponseCode());
                    }
                })
                .build();
        // The flow can be launched only once the connection is set up; a failed setup reports its
        // own message and code through the same callback.
        client.startConnection(setup -> {
            if (setup.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSku(sku).build());
            } else {
                callback.onFailure(setup.getDebugMessage(), setup.getResponseCode());
            }
        });
    }

    public static void querySkuDetails(Context context, List<String> skus, SkuDetailsListener listener) {
        // The purchases listener is empty because this client only queries details and never
        // launches a purchase.
        BillingClient client = BillingClient.newBuilder(context).setListener((result, purchases) -> {
        }).build();
        client.startConnection(setup -> {
            if (setup.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                listener.onError();
                return;
            }
            SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skus).build();
            client.querySkuDetailsAsync(params, (result, detailsList) -> {
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || detailsList == null) {
                    listener.onError();
                    return;
                }
                // Keyed by sku; if the reply lists the same sku twice, the later entry wins.
                HashMap<String, SkuDetails> map = new HashMap<>();
                for (SkuDetails details : detailsList) {
                    map.put(details.getSku(), details);
                }
                listener.onSkuDetails(map);
            });
        });
    }

    public static String getPrice(SkuDetails details) {
        return details.getPrice();
    }
}
