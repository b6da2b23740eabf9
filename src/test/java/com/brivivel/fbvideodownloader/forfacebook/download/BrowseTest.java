/*
 * Drives the browser activity under Robolectric and checks what it loads and shows. It covers the
 * start page, moving through history, and a finished page that is loaded again when the activity
 * is started anew. It also covers a link passed in the url_paste extra, and a video address that
 * opens the download dialog. Each test reaches the WebView through its shadow. The page-finished
 * callback is fired by hand, since the shadow only records the loads it is given.
 */
package com.brivivel.fbvideodownloader.forfacebook.download;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.brivivel.fbvideodownloader.forfacebook.AppTest;
import com.brivivel.fbvideodownloader.forfacebook.R;
import com.brivivel.fbvideodownloader.forfacebook.ui.activity.BrowseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: the browser screen. */
public class BrowseTest extends AppTest {
    /**
     * The start address; every other page in these tests is this address plus a suffix.
     */
    private static final String HOME = "https://www.facebook.com/";

    @Test
    public void startsHomeNavigatesClosesAndReopensAtTheLastPage() {
        BrowseActivity browse = start(BrowseActivity.class);
        WebView web = browse.findViewById(R.id.l_);
        ShadowWebView page = shadowOf(web);
        assertEquals(HOME, page.getLastLoadedUrl());

        // The shadow's history is filled by hand, so the next two clicks have a page to go back to
        // and one to go forward to.
        page.pushEntryToHistory(HOME);
        page.pushEntryToHistory(HOME + "clip");
        click(browse.findViewById(R.id.ae));
        assertEquals(HOME, web.getUrl());
        click(browse.findViewById(R.id.av));
        assertEquals(HOME + "clip", web.getUrl());

        web.loadUrl(HOME + "sdonly");
        // sdonly is the last page reported as finished, and it is the one the reopened activity
        // must load at the end of this test.
        page.getWebViewClient().onPageFinished(web, HOME + "sdonly");
        click(browse.findViewById(R.id.at));
        assertEquals(HOME, page.getLastLoadedUrl());

        click(browse.findViewById(R.id.aj));
        assertTrue(browse.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(browse).getResultCode());

        BrowseActivity again = start(BrowseActivity.class);
        assertEquals(HOME + "sdonly", shadowOf((WebView) again.findViewById(R.id.l_)).getLastLoadedUrl());
    }

    @Test
    public void pastedLinkIsOpenedAndPasteWithoutLinkSaysThereIsNone() {
        // The clipboard holds plain text, so the paste dialog opened later must show its no-link
        // part even though the extra carried a link.
        copyToClipboard("nothing to see");
        Intent intent = new Intent(app, BrowseActivity.class).putExtra("url_paste", HOME + "clip");
        BrowseActivity browse = start(BrowseActivity.class, intent);
        assertEquals(HOME + "clip", shadowOf((WebView) browse.findViewById(R.id.l_)).getLastLoadedUrl());
        assertEquals(app.getString(R.string.av), ShadowToast.getTextOfLatestToast());

        click(browse.findViewById(R.id.ay));
        View dialog = latestDialog().findViewById(R.id.rl_no_url).getRootView();
        assertTrue(shown(dialog.findViewById(R.id.rl_no_url)));
        assertFalse(shown(dialog.findViewById(R.id.rl_load_url)));
    }

    @Test
    public void loadedVideoFileOpensDownloadDialogWithoutWatch() throws Exception {
        BrowseActivity browse = start(BrowseActivity.class);
        WebView web = browse.findViewById(R.id.l_);
        // The address ends in .mp4 before its query string, and the dialog must open from this
        // finished page alone, without processVideo being called.
        shadowOf(web).getWebViewClient().onPageFinished(web, HOME + "files/clip.mp4?dl=1");
        idle();
        View dialog = latestDialog().findViewById(R.id.ka).getRootView();
        assertFalse(shown(dialog.findViewById(R.id.bd)));
        assertTrue(shown(dialog.findViewById(R.id.an)));
        // Size labels arrive after a fetch, so this polls. 300.00KB is the served clip's 307200
        // bytes divided by 1024.
        waitFor("SD size", () -> text(dialog, R.id.ka).endsWith(" (300.00KB)"));
    }
}
