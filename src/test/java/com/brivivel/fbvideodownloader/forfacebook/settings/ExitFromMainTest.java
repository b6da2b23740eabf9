/*
 * Checks what back does on the main screen. A first press shows a toast, and a second press inside
 * two seconds finishes main. Once IS_RATE is false, back opens the rate dialog instead. Each
 * rating path is checked for the analytics line it logs and for whether main finishes.
 */
package com.brivivel.fbvideodownloader.forfacebook.settings;

import android.app.Dialog;
import android.content.Intent;

import com.brivivel.fbvideodownloader.forfacebook.R;
import com.brivivel.fbvideodownloader.forfacebook.ui.activity.MainActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ExitFromMainTest extends FlowTest {

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = start(MainActivity.class);
        String pressAgain = main.getString(R.string.di);

        main.onBackPressed();
        assertEquals(pressAgain, ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // 2001 ms after the first press is past the window, so this press counts as a new first
        // press: a second toast and no exit.
        advance(2001);
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());

        // 1900 ms after the second press is inside the window, so this press finishes main.
        advance(1900);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void fourStarsOpenTheStorePageAndExit() {
        // Four stars open the store page by ACTION_VIEW and finish main, and the logged feedback
        // is empty.
        MainActivity main = rateDialogOnExit();
        rate(4);
        Intent store = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
        assertTrue(main.isFinishing());
        assertTrue(events().endsWith("\nrate_app rating=4 feedback="));
    }

    @Test
    public void threeStarsAskForFeedbackThenThank() {
        MainActivity main = rateDialogOnExit();
        // Three stars lead to the feedback dialog instead of the store. Sending logs the typed
        // text and closes that dialog, and main stays open until the thanks dialog's button is
        // tapped.
        rate(3);
        Dialog feedback = feedback("too slow");
        click(feedback.findViewById(R.id.ar));
        assertTrue(events().endsWith("\nrate_app rating=3 feedback=too slow"));
        assertFalse(feedback.isShowing());
        assertFalse(main.isFinishing());

        Dialog thanks = latestDialog();
        assertTrue(thanks.isShowing());
        tapRipple(thanks.findViewById(R.id.btn_thanks_ok));
        assertTrue(main.isFinishing());
    }

    @Test
    public void notNowAndNextTimeExitToo() {
        MainActivity main = rateDialogOnExit();
        // The other feedback button drops the typed text and logs the rating with empty feedback,
        // and main still exits.
        rate(1);
        click(feedback("ignored").findViewById(R.id.aq));
        assertTrue(events().endsWith("\nrate_app rating=1 feedback="));
        assertTrue(main.isFinishing());

        // A second round on a new main. The next-time button exits, and the count of rate_app
        // lines stays at the 1 left by the earlier rating.
        MainActivity again = rateDialogOnExit();
        click(latestDialog().findViewById(R.id.btn_next_time));
        assertTrue(again.isFinishing());
        assertEquals(1, events().split("rate_app").length - 1); // Next time sends no rating
    }

    /** Main after a first download (IS_RATE false), back pressed: the rate dialog instead of exit. */
    private MainActivity rateDialogOnExit() {
        // Storing IS_RATE false before start is what makes back open the rate dialog instead of
        // the toast.
        Hawk.put("IS_RATE", false);
        MainActivity main = start(MainActivity.class);
        main.onBackPressed();
        idle();
        Dialog rate = latestDialog();
        assertTrue(rate.isShowing());
        return main;
    }
}
