/*
 * Walks the settings screen as a user reaches it from main: changing the language, the links to
 * tips, policy, share and store, rating, and the remove-ads offer. Language and rating state end
 * up in Hawk and in the analytics log, so each test reads them back after acting. The language
 * test keeps main alive behind settings, so it can bring main back and watch it react.
 */
package com.brivivel.fbvideodownloader.forfacebook.settings;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.brivivel.fbvideodownloader.forfacebook.R;
import com.brivivel.fbvideodownloader.forfacebook.ui.activity.MainActivity;
import com.brivivel.fbvideodownloader.forfacebook.ui.activity.SettingActivity;
import com.brivivel.fbvideodownloader.forfacebook.ui.activity.SplashActivity;
import com.brivivel.fbvideodownloader.forfacebook.ui.activity.TipActivity;
import com.brivivel.fbvideodownloader.forfacebook.ui.dialog.ProDialog;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingsTest extends FlowTest {

    @Test
    public void choosingVietnameseRestartsTheAppInVietnamese() {
        // A stored code of es shows as its language name in settings before the change.
        Hawk.put("LANGUAGE", "es");
        // Built through a controller rather than start(), so main can later be paused, stopped and
        // restarted like an activity left in the back stack.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get().findViewById(R.id.b4));
        Intent open = nextStarted(main.get());
        assertEquals(SettingActivity.class.getName(), open.getComponent().getClassName());
        // Main goes to the background as settings opens over it.
        main.pause().stop();

        SettingActivity settings = start(SettingActivity.class, open);
        assertEquals("Espa\u00f1ola", text(settings, R.id.kr));
        tapRipple(settings.findViewById(R.id.bj));
        Dialog languages = latestDialog();
        RecyclerView list = languages.findViewById(R.id.gp);
        // Picking the item stores the code vi, dismisses the list dialog and finishes settings.
        click(itemNamed(list, "Ti\u1ebfng Vi\u1ec7t"));
        assertEquals("vi", Hawk.get("LANGUAGE"));
        assertFalse(languages.isShowing());
        assertTrue(settings.isFinishing());

        // Coming back, main sees the changed language, starts the splash and finishes, so the app
        // starts over in the new language.
        main.restart().resume();
        idle();
        assertEquals(SplashActivity.class.getName(), nextStarted(main.get()).getComponent().getClassName());
        assertTrue(main.get().isFinishing());

        // A fresh settings screen shows its header and the current language in the new language.
        SettingActivity later = start(SettingActivity.class);
        assertEquals("Ng\u00f4n ng\u1eef", text(later, R.id.kq));
        assertEquals("Ti\u1ebfng Vi\u1ec7t", text(later, R.id.kr));
    }

    @Test
    public void linksOpenTipsPolicyShareAndStore() {
        SettingActivity settings = start(SettingActivity.class);
        // This tips intent carries ACTIVITY_SETTING 4, which the one started from splash lacks.
        tapRipple(settings.findViewById(R.id.ba));
        Intent tips = nextStarted(settings);
        assertEquals(TipActivity.class.getName(), tips.getComponent().getClassName());
        assertEquals(4, tips.getIntExtra("ACTIVITY_SETTING", 0));

        // The policy view opens the URL from the string resource by ACTION_VIEW.
        tapRipple(settings.findViewById(R.id.b2));
        Intent policy = nextStarted(settings);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(settings.getString(R.string.privacy_policy_url), policy.getDataString());

        // Share wraps an ACTION_SEND carrying the store link as text in a chooser.
        tapRipple(settings.findViewById(R.id.b6));
        Intent chooser = nextStarted(settings);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(STORE, send.getStringExtra(Intent.EXTRA_TEXT));

        // The about dialog shows the version text, and its button opens the store page and
        // dismisses the dialog.
        tapRipple(settings.findViewById(R.id.b7));
        Dialog about = latestDialog();
        assertEquals("Version 1.0", text(about.getWindow().getDecorView(), R.id.oh));
        click(about.findViewById(R.id.c7));
        assertEquals(STORE, nextStarted(settings).getDataString());
        assertFalse(about.isShowing());
    }

    @Test
    public void rateFromSettings() {
        SettingActivity settings = start(SettingActivity.class);
        // Five stars go straight to the store and log the first rate event with empty feedback.
        tapRipple(settings.findViewById(R.id.as));
        rate(5);
        assertEquals(STORE, nextStarted(settings).getDataString());
        assertEquals("rate_app rating=5 feedback=", events());

        // Two stars open feedback; sending logs the typed text and shows the thanks dialog.
        tapRipple(settings.findViewById(R.id.as));
        rate(2);
        click(feedback("more languages").findViewById(R.id.ar));
        assertTrue(events().endsWith("\nrate_app rating=2 feedback=more languages"));
        assertTrue(latestDialog().findViewById(R.id.btn_thanks_ok).isShown());

        // The other feedback button logs empty feedback, and unlike the exit flow, settings stays
        // open.
        tapRipple(settings.findViewById(R.id.as));
        rate(2);
        click(feedback("unsent").findViewById(R.id.aq));
        assertTrue(events().endsWith("\nrate_app rating=2 feedback="));
        assertFalse(settings.isFinishing());
    }

    @Test
    public void removeAdsAndAdSlotOnlyForFreeUsers() {
        // A free user sees placeholder text as the slot's first child, and a view that opens the
        // first offer, logged with the setting source.
        SettingActivity free = start(SettingActivity.class);
        ViewGroup slot = free.findViewById(R.id.g3);
        assertEquals(free.getString(R.string.ad_placeholder), ((TextView) slot.getChildAt(0)).getText().toString());
        assertTrue(shown(free.findViewById(R.id.b3)));
        tapRipple(free.findViewById(R.id.b3));
        assertTrue(latestDialog() instanceof ProDialog);
        assertTrue(events().contains("offer_1_show offer_from=offer_from_setting"));

        // With the next purchase approved, buying from the offer closes it, hides that view and
        // empties the slot at once. A new settings screen starts the same way.
        BillingClient.approveNextPurchase();
        click(latestDialog().findViewById(R.id.j_));
        assertFalse(latestDialog().isShowing());
        assertFalse(shown(free.findViewById(R.id.b3)));
        assertEquals(0, slot.getChildCount());
        SettingActivity premium = start(SettingActivity.class);
        assertFalse(shown(premium.findViewById(R.id.b3)));
        assertEquals(0, ((ViewGroup) premium.findViewById(R.id.g3)).getChildCount());
    }

    /**
     * Searches only the rows the RecyclerView has laid out, treating each as a TextView. A name
     * not among them fails with AssertionError.
     */
    private static View itemNamed(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (name.equals(((TextView) item).getText().toString())) {
                return item;
            }
        }
        throw new AssertionError("no language item " + name);
    }
}
