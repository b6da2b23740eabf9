package unnamed;

/**
 * Told when a native or banner ad is ready to show.
 */
public class NativeAdCallback {
    public void onAdLoaded() {
    }
}
