/*
 * Checks the paste flow on MainActivity: with text holding a link in the clipboard, clicking the
 * ay view opens a dialog that shows its loading state, then the loaded title and picture, and
 * whose download button starts BrowseActivity.
 */
package com.brivivel.fbvideodownloader.forfacebook.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.brivivel.fbvideodownloader.forfacebook.AppTest;
import com.brivivel.fbvideodownloader.forfacebook.R;
import com.brivivel.fbvideodownloader.forfacebook.ui.activity.BrowseActivity;
import com.brivivel.fbvideodownloader.forfacebook.ui.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PasteLinkTest extends AppTest {

    @Test
    public void pasteOnMainShowsTheVideoAndOpensBrowse() throws Exception {
        grantStorage();
        MainActivity main = start(MainActivity.class);
        copyToClipboard("look https://www.facebook.com/clip");
        main.findViewById(R.id.ay).performClick();
        View dialog = latestDialog().findViewById(R.id.rl_load_url).getRootView();
        // Checked before any wait, so the loading state must already be shown right after the
        // click.
        assertTrue(shown(dialog.findViewById(R.id.ll_loading_url)));

        waitFor("the page", () -> shown(dialog.findViewById(R.id.ll_loaded_url)));
        assertEquals("clip", text(dialog, R.id.txt_url_title));
        ImageView picture = dialog.findViewById(R.id.riv_icon);
        waitFor("the picture", () -> picture.getDrawable() != null);

        tapRipple(dialog.findViewById(R.id.btn_download));
        Intent browse = nextStarted(main);
        assertEquals(BrowseActivity.class.getName(), browse.getComponent().getClassName());
        // The extra carries the whole clipboard text, the leading word included, not just the
        // link.
        assertEquals("look https://www.facebook.com/clip", browse.getStringExtra("url_paste"));
    }
}
