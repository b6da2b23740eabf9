/*
 * Checks that MainActivity reacts to a site link that is already on the clipboard when it starts.
 * The two views of the bar appear, and a dialog shows the link and later the loaded page; its help
 * button starts the paste tutorial. Then the clipboard is replaced with plain text and the
 * activity is paused and resumed, which must hide the bar again, so the clipboard is read again on
 * resume.
 */
package com.brivivel.fbvideodownloader.forfacebook.download;

import android.view.View;

import com.brivivel.fbvideodownloader.forfacebook.AppTest;
import com.brivivel.fbvideodownloader.forfacebook.R;
import com.brivivel.fbvideodownloader.forfacebook.ui.activity.MainActivity;
import com.brivivel.fbvideodownloader.forfacebook.ui.activity.TutorialPasteUrlActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 6: a site link in the clipboard on Main. */
public class ClipboardLinkTest extends AppTest {

    @Test
    public void copiedLinkShowsPasteBarAndDialogOtherTextHidesTheBar() throws Exception {
        grantStorage();
        // Copied before setup, so the very first start already finds the link.
        copyToClipboard("https://www.facebook.com/clip");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity main = controller.get();
        assertTrue(shown(main.findViewById(R.id.hi)));
        assertTrue(shown(main.findViewById(R.id.k7)));
        View dialog = latestDialog().findViewById(R.id.rl_load_url).getRootView();
        assertEquals("https://www.facebook.com/clip", text(dialog, R.id.txt_url_content));
        // The loaded-page part appears only after the link is fetched, so it is polled rather than
        // asserted at once.
        waitFor("the page", () -> shown(dialog.findViewById(R.id.ll_loaded_url)));

        tapRipple(dialog.findViewById(R.id.btn_how_to_copy));
        assertEquals(TutorialPasteUrlActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        copyToClipboard("just some words");
        controller.pause().resume();
        idle();
        assertFalse(shown(main.findViewById(R.id.hi)));
    }
}
