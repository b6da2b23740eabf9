/*
 * Callback for showing an ad; AdManager.showAd always answers with onAdFailed.
 */
package unnamed;

public interface AdListener {
    void onAdClosed();

    void onAdFailed();
}
