/*
 * Checks the rules the settings flows rest on. The premium flag follows only an approved purchase
 * made while the store is reachable. Each logged analytics line carries both offer parameters, a
 * native ad key is shown once, and the rate button needs at least one whole star.
 */
package com.brivivel.fbvideodownloader.forfacebook.settings;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.RatingBar;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.brivivel.fbvideodownloader.forfacebook.R;
import com.brivivel.fbvideodownloader.forfacebook.ui.activity.SettingActivity;

import org.junit.Test;

import unnamed.AdManager;
import unnamed.AnalyticsLogger;
import unnamed.BillingManager;
import unnamed.PurchaseCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RulesTest extends FlowTest {
    /**
     * Gathers the outcome of every purchase() call in order, so later assertions check how it
     * ends.
     */
    private final StringBuilder outcome = new StringBuilder();

    @Test
    public void onlyAConfirmedPurchaseMakesThePremiumUser() {
        Activity activity = start(SettingActivity.class);
        // With no approved purchase, the callback fails with the build's message, the user stays
        // free and ads stay on.
        purchase(activity);
        assertEquals("failed: Purchases are not available in this build.", outcome.toString());
        assertFalse(BillingManager.isProUser(activity));
        assertTrue(AdManager.isAdEnabled(activity));

        // An approved purchase still gives no premium while the store is unreachable; the outcome
        // text is not checked here.
        BillingClient.setStoreReachable(false);
        BillingClient.approveNextPurchase();
        purchase(activity);
        assertFalse(BillingManager.isProUser(activity));

        // Reachable and approved: onSuccess runs, the user becomes premium and ads are turned off.
        BillingClient.setStoreReachable(true);
        BillingClient.approveNextPurchase();
        purchase(activity);
        assertTrue(outcome.toString().endsWith("bought"));
        assertTrue(BillingManager.isProUser(activity));
        assertFalse(AdManager.isAdEnabled(activity));
    }

    @Test
    public void analyticsEventsKeepBothParametersAndDropEmptyNames() {
        // Null parameters are logged as empty values, and an empty or null event name logs
        // nothing, so these four calls leave two lines.
        AnalyticsLogger.logEvent(app, "ev_a", null);
        AnalyticsLogger.logOfferEvent(app, "ev_b", "here", null);
        AnalyticsLogger.logOfferEvent(app, "", "here", "err");
        AnalyticsLogger.logEvent(app, null, "here");
        String[] lines = events().split("\n");
        assertEquals(2, lines.length);
        assertEquals("ev_a offer_from= offer_err=", lines[0]);
        assertEquals("ev_b offer_from=here offer_err=", lines[1]);
    }

    @Test
    public void aNativeAdKeyShowsOncePerRun() {
        String key = "_ad_settings_rules_test";
        // Marking one key leaves the suffixed key still due, so shown state is kept per key.
        assertTrue(AdManager.shouldShowAd(app, key));
        AdManager.markAdShown(app, key);
        assertFalse(AdManager.shouldShowAd(app, key));
        assertTrue(AdManager.shouldShowAd(app, key + "_other"));
    }

    @Test
    public void rateButtonNeedsOneWholeStar() {
        SettingActivity settings = start(SettingActivity.class);
        tapRipple(settings.findViewById(R.id.as));
        Dialog dialog = latestDialog();
        RatingBar bar = dialog.findViewById(R.id.rating_bar);
        View give = dialog.findViewById(R.id.btn_give_5_star);
        assertFalse(give.isEnabled());
        // Step 0.5 allows a half star. A rating of 0.5 keeps the button off, 1 turns it on, and 0
        // turns it off again.
        bar.setStepSize(0.5f);
        bar.setRating(0.5f);
        assertFalse(give.isEnabled());
        bar.setRating(1f);
        assertTrue(give.isEnabled());
        bar.setRating(0f);
        assertFalse(give.isEnabled());
    }

    private void purchase(Activity activity) {
        // The product id is passed as given. The callback only records "bought" or "failed: " plus
        // the message.
        BillingManager.startPurchase(activity, "hd_instant_downloader_monthly_trial", new PurchaseCallback() {
            @Override
            public void onSuccess(Purchase purchase) {
                outcome.append("bought");
            }

            @Override
            public void onFailure(String message, int errorCode) {
                outcome.append("failed: ").append(message);
            }
        });
    }
}
