package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brivivel.fbvideodownloader.forfacebook.R;

import java.util.HashSet;
import java.util.Set;

/**
 * Ads for free users. The ad network is not part of this build (a stand-in): no ad is ever
 * fetched, interstitials report at once that there is none, and native and banner slots show a
 * plain placeholder layout. Who sees ads, and how often a native ad shows, is the app's own rule.
 */
public class AdManager {
    private static final String TAG = "AdManager";
    private static final Set<String> shownAds = new HashSet<>();

    public static boolean isAdEnabled(Context context) {
        return !BillingManager.isProUser(context);
    }

    /**
     * A key's native ad shows once per app run.
     */
    public static boolean shouldShowAd(Context context, String key) {
        return !shownAds.contains(key);
    }

    public static void markAdShown(Context context, String key) {
        shownAds.add(key);
    }

    public static void loadAd(Context context, String key) {
        Log.d(TAG, "no interstitial to load for " + key);
    }

    public static void closeAd(Context context, String key) {
        Log.d(TAG, "no interstitial to close for " + key);
    }

    public static void clearAd(Context context, String key) {
        Log.d(TAG, "no native ad to clear for " + key);
    }

    public static void loadInterstitialAd(Activity activity, String key, Runnable onDone) {
        onDone.run();
    }

    public static void showInterstitialAd(Activity activity, String key) {
        Log.d(TAG, "no interstitial to show for " + key);
    }

    public static void showAd(Activity activity, String key, AdListener listener) {
        listener.onAdFailed();
    }

    public static void loadNativeAd(Context context, String key, NativeAdCallback callback) {
        callback.onAdLoaded();
    }

    public static void loadNativeAd(Context context, String key, ViewGroup container, int layoutId) {
        showNativeAd(context, key, container, layoutId);
    }

    public static void showNativeAd(Context context, String key, ViewGroup container, int layoutId) {
        container.removeAllViews();
        LayoutInflater.from(context).inflate(layoutId, container, true);
    }

    public static void loadBannerAd(Activity activity, String key, NativeAdCallback callback) {
        callback.onAdLoaded();
    }

    public static void showBannerAd(Activity activity, String key, ViewGroup container) {
        showNativeAd(activity, key, container, R.layout.ad_banner);
    }
}
