/*
 * Follows the two paid offers a free user meets on the main screen. The first offer opens on start
 * and keeps its skip view hidden for five seconds, unless the store cannot be reached. Skipping
 * opens the second offer. A purchase fails with a toast and leaves the dialog open, and each step
 * logs an offer event tagged with its source. A premium user sees no dialog.
 */
package com.brivivel.fbvideodownloader.forfacebook.settings;

import android.app.Dialog;

import com.android.billingclient.api.BillingClient;
import com.brivivel.fbvideodownloader.forfacebook.R;
import com.brivivel.fbvideodownloader.forfacebook.ui.activity.MainActivity;
import com.brivivel.fbvideodownloader.forfacebook.ui.activity.SplashActivity;
import com.brivivel.fbvideodownloader.forfacebook.ui.dialog.Pro2Dialog;
import com.brivivel.fbvideodownloader.forfacebook.ui.dialog.ProDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class OfferFlowTest extends FlowTest {

    @Test
    public void offerOnMainStartSkipsAfterFiveSecondsToTheSecondOffer() {
        start(MainActivity.class);
        Dialog offer = latestDialog();
        assertTrue(offer instanceof ProDialog && offer.isShowing());
        assertFalse(shown(offer.findViewById(R.id.jn)));

        // The purchase fails with the expected text and the dialog stays open. Back is ignored
        // while skip is hidden.
        click(offer.findViewById(R.id.j_));
        assertEquals("Purchases are not available in this build.", ShadowToast.getTextOfLatestToast());
        assertTrue(offer.isShowing());
        offer.onBackPressed();
        assertTrue(offer.isShowing());

        // At 4900 ms skip is still hidden; another 100 ms, 5000 in all, shows it.
        advance(4900);
        assertFalse(shown(offer.findViewById(R.id.jn)));
        advance(100);
        assertTrue(shown(offer.findViewById(R.id.jn)));
        click(offer.findViewById(R.id.jn));
        assertFalse(offer.isShowing());
        Dialog second = latestDialog();
        assertTrue(second instanceof Pro2Dialog && second.isShowing());
        assertNotNull(second.findViewById(R.id.j8)); // only in R.layout.ak

        // The second offer's purchase fails the same way, making two toasts in all.
        click(second.findViewById(R.id.j_));
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(second.isShowing());
        // All six events carry the auto-show source; only the last one also carries the failure
        // text as offer_err.
        String from = " offer_from=offer_from_auto_show";
        for (String event : new String[]{"offer_1_show", "offer_1_continue", "offer_1_purchase_failed",
                "offer_2_show", "offer_2_continue", "offer_2_purchase_failed"}) {
            assertTrue(event + " in\n" + events(), events().contains(event + from));
        }
        assertTrue(events().endsWith("offer_2_purchase_failed" + from
                + " offer_err=Purchases are not available in this build."));
    }

    @Test
    public void unreachableStoreShowsSkipAtOnce() {
        // With the store unreachable, skip shows at once and back closes the first offer, which
        // opens the second. Its purchase then fails with the unreachable message.
        BillingClient.setStoreReachable(false);
        start(MainActivity.class);
        Dialog offer = latestDialog();
        assertTrue(shown(offer.findViewById(R.id.jn)));
        offer.onBackPressed();
        assertFalse(offer.isShowing());
        Dialog second = latestDialog();
        assertTrue(second instanceof Pro2Dialog && second.isShowing());

        click(second.findViewById(R.id.j_));
        assertEquals("The store cannot be reached.", ShadowToast.getTextOfLatestToast());
        assertTrue(second.isShowing());
    }

    @Test
    public void premiumUserSeesNoOffer() {
        // buyPremium runs on a splash activity, yet the premium state carries over, so the main
        // screen started next shows no dialog.
        buyPremium(start(SplashActivity.class));
        start(MainActivity.class);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }
}
