package com.brivivel.fbvideodownloader.forfacebook.settings;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RatingBar;

import com.brivivel.fbvideodownloader.forfacebook.AppTest;
import com.brivivel.fbvideodownloader.forfacebook.R;

import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.stream.Collectors;

import static org.robolectric.Shadows.shadowOf;

/** Helpers shared by the exit, settings, offer and rule tests of this package. */
abstract class FlowTest extends AppTest {
    static final String STORE = "https://play.google.com/store/apps/details?id=com.brivivel.fbvideodownloader.forfacebook";

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Runs the main looper with its clock moved on by the given time. */
    static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The analytics stand-in's events so far, one a line. */
    static String events() {
        return ShadowLog.getLogsForTag("AnalyticsTracker").stream()
                .map(item -> item.msg).collect(Collectors.joining("\n"));
    }

    /** Picks the stars in the shown rate dialog and presses its give button. */
    static void rate(int stars) {
        Dialog dialog = latestDialog();
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(stars);
        click(dialog.findViewById(R.id.btn_give_5_star));
    }

    /** The feedback dialog that a low rating opens, with text typed into it. */
    static Dialog feedback(String text) {
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.ch)).setText(text);
        return dialog;
    }
}
