package unnamed;

import com.android.billingclient.api.SkuDetails;

import java.util.HashMap;

public interface SkuDetailsListener {
    /**
     * The store's product details by sku; a product the store does not have is absent.
     */
    void onSkuDetails(HashMap<String, SkuDetails> map);

    void onError();
}
