/*
 * Runs a two-step purchase offer. show2 skips pro users; otherwise it records the source, shows
 * the first dialog and logs it. Continuing on either dialog starts a purchase of the same product.
 * On success it logs, runs the caller's callback and dismisses that dialog; on failure it shows a
 * toast and logs the message, leaving the dialog open. Skipping the first dialog opens the second.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.brivivel.fbvideodownloader.forfacebook.ui.dialog.Pro2Dialog;
import com.brivivel.fbvideodownloader.forfacebook.ui.dialog.ProDialog;

public class OfferFlow {

    private Activity activity;
    private ProDialog proDialog;
    private Pro2Dialog pro2Dialog;
    /**
     * Set by each show2 call and read by both listeners when they log, so events logged after a
     * later show2 carry the later source.
     */
    private String source;
    private Runnable onPurchasedCallback;

    public OfferFlow(Activity activity, Runnable onPurchasedCallback) {
        this.activity = activity;
        this.onPurchasedCallback = onPurchasedCallback;
        // The listener fields are instance initializers, which Java runs before the constructor
        // body, so both are already set when they are passed here.
        proDialog = new ProDialog(activity, proDialogListener);
        pro2Dialog = new Pro2Dialog(activity, pro2DialogListener);
    }

    public void show2(String source) {
        // A pro user sees no dialog, and no event is logged.
        if (BillingManager.isProUser(activity))
            return;

        this.source = source;
        proDialog.show();
        AnalyticsLogger.logEvent(activity, "offer_1_show", this.source);
    }

    private ProDialog.ProDialogListener proDialogListener = new ProDialog.ProDialogListener() {
        @Override
        public void onContinue() {
            AnalyticsLogger.logEvent(activity, "offer_1_continue", source);
            BillingManager.startPurchase(activity, "hd_instant_downloader_monthly_trial", new PurchaseCallback() {
                @Override
                public void onSuccess(Purchase purchase) {
                    AnalyticsLogger.logEvent(activity, "offer_1_purchase_success", source);
                    onPurchasedCallback.run();
                    proDialog.dismiss();
                }

                @Override
                public void onFailure(String message, int errorCode) {
                    // Failure keeps the dialog showing, so continuing again starts a new purchase
                    // attempt.
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    AnalyticsLogger.logOfferEvent(activity, "offer_1_purchase_failed", source, message);
                }
            });
        }

        @Override
        public void onSkip() {
            // Declining the first offer shows the second one
            pro2Dialog.show();
            AnalyticsLogger.logEvent(activity, "offer_2_show", source);
        }
    };

    private Pro2Dialog.Pro2DialogListener pro2DialogListener = new Pro2Dialog.Pro2DialogListener() {
        @Override
        public void onContinue() {
            AnalyticsLogger.logEvent(activity, "offer_2_continue", source);
            BillingManager.startPurchase(activity, "hd_instant_downloader_monthly_trial", new PurchaseCallback() {
                @Override
                public void onSuccess(Purchase purchase) {
                    // Same success path as the first offer, but logged under the second offer's
                    // event name and dismissing the second dialog.
                    AnalyticsLogger.logEvent(activity, "offer_2_purchase_success", source);
                    onPurchasedCallback.run();
                    pro2Dialog.dismiss();
                }

                @Override
                public void onFailure(String message, int errorCode) {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    AnalyticsLogger.logOfferEvent(activity, "offer_2_purchase_failed", source, message);
                }
            });
        }
    };
}
