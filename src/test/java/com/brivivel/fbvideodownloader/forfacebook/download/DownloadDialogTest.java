/*
 * Tests the download dialog that BrowseActivity opens for a video, and the DownloadManager
 * requests the dialog starts. A video is opened the way the page script opens it: processVideo is
 * called with a file address and an id, and the dialog is then found through one of its views.
 * Requests are read back from the DownloadManager shadow, and the tests set its status and byte
 * counts by hand to drive the progress dialog. Free and premium users are compared, and the watch,
 * finish, open-file, failure and removal paths are covered.
 */
package com.brivivel.fbvideodownloader.forfacebook.download;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import com.brivivel.fbvideodownloader.forfacebook.AppTest;
import com.brivivel.fbvideodownloader.forfacebook.R;
import com.brivivel.fbvideodownloader.forfacebook.ui.activity.BrowseActivity;
import com.brivivel.fbvideodownloader.forfacebook.ui.activity.PlayVideoActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8 (and job 7's page script): the download dialog and the downloads it starts. */
public class DownloadDialogTest extends AppTest {
    private static final String FILES = "https://www.facebook.com/files/";

    /** What the page script does when the user taps a video. */
    private static View openVideo(BrowseActivity browse, String id) {
        browse.processVideo(FILES + id + ".mp4", id);
        idle();
        // idle() lets posted work run so the dialog exists. The root of the view with id ka then
        // reaches every other view of that dialog.
        return latestDialog().findViewById(R.id.ka).getRootView();
    }

    private DownloadManager manager() {
        return (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * Scans every row of the manager and keeps the largest id, which the tests treat as the newest
     * request. With no rows it returns 0.
     */
    private long lastId() {
        Cursor all = manager().query(new DownloadManager.Query());
        long id = 0;
        while (all.moveToNext()) {
            id = Math.max(id, all.getLong(all.getColumnIndex(DownloadManager.COLUMN_ID)));
        }
        return id;
    }

    private DownloadManager.Request lastRequest() {
        return shadowOf(manager()).getRequest(lastId());
    }

    private static String saved(String name) {
        return Uri.parse("file://" + new File(DOWNLOADS, name)).toString();
    }

    private String label(int string, String size) {
        return app.getString(string) + " (" + size + ")";
    }

    @Test
    public void freeUserSeesSdSizeAndHdAndAudioLockedBehindTheOffer() throws Exception {
        BrowseActivity browse = start(BrowseActivity.class);
        View dialog = openVideo(browse, "clip");
        assertTrue(shown(dialog.findViewById(R.id.bd)));
        waitFor("SD size", () -> text(dialog, R.id.ka).equals(label(R.string.ez, "300.00KB")));
        assertTrue(shown(dialog.findViewById(R.id.dx)));
        assertTrue(shown(dialog.findViewById(R.id.imv_lock_audio_download)));

        // Each of the two buttons must put up a new dialog, checked by identity against the one
        // shown before the click, and that dialog must contain the view j_.
        for (int button : new int[]{R.id.ap, R.id.ao}) {
            Dialog before = latestDialog();
            click(dialog.findViewById(button));
            Dialog offer = latestDialog();
            assertNotSame(before, offer);
            assertNotNull(offer.findViewById(R.id.j_));
            offer.dismiss();
        }
    }

    @Test
    public void premiumUserGetsCrawledHdAndAudioAndNoneWhereThePageHasNone() throws Exception {
        BrowseActivity browse = start(BrowseActivity.class);
        buyPremium(browse);

        View dialog = openVideo(browse, "clip");
        // Premium labels depend on a crawl that finishes in the background, so each is polled
        // until it reads the expected size.
        waitFor("HD size", () -> text(dialog, R.id.jx).equals(label(R.string.cy, "3.00MB")));
        waitFor("audio size", () -> text(dialog, R.id.ju).equals(label(R.string.a8, "200.00KB")));
        assertFalse(shown(dialog.findViewById(R.id.dx)));
        assertFalse(shown(dialog.findViewById(R.id.imv_lock_audio_download)));
        click(dialog.findViewById(R.id.ap));
        // The HD button downloads clip_hd.mp4 but saves it under an HD_ prefix, so the saved name
        // differs from the served one.
        assertEquals(saved("HD_clip.mp4"), shadowOf(lastRequest()).getDestination().toString());
        assertEquals(FILES + "clip_hd.mp4", shadowOf(lastRequest()).getUri().toString());
        latestDialog().dismiss();

        // A fresh dialog for the same clip. The audio button is pressed only after its label shows
        // a size, so the crawled audio link is there by the time of the click.
        View again = openVideo(browse, "clip");
        waitFor("audio link", () -> text(again, R.id.ju).equals(label(R.string.a8, "200.00KB")));
        click(again.findViewById(R.id.ao));
        assertEquals(saved("Audio_clip.mp3"), shadowOf(lastRequest()).getDestination().toString());
        latestDialog().dismiss();

        View sdOnly = openVideo(browse, "sdonly");
        // sdonly has no HD or audio variant, so both labels show their none strings and both
        // buttons are disabled.
        waitFor("no HD", () -> text(sdOnly, R.id.jx).equals(app.getString(R.string.d0)));
        assertEquals(app.getString(R.string.aa), text(sdOnly, R.id.ju));
        assertFalse(sdOnly.findViewById(R.id.ap).isEnabled());
        assertFalse(sdOnly.findViewById(R.id.ao).isEnabled());
    }

    @Test
    public void watchPlaysTheStreamAndDownloadSavesTheFileWithProgress() throws Exception {
        BrowseActivity browse = start(BrowseActivity.class);
        click(openVideo(browse, "clip").findViewById(R.id.bd));
        Intent stream = nextStarted(browse);
        assertEquals(PlayVideoActivity.class.getName(), stream.getComponent().getClassName());
        // The stream uses 0 in PLAY_VIDEO, against 1 for the saved file further down. Its name and
        // address are read from Hawk, not from the intent.
        assertEquals(0, stream.getIntExtra("PLAY_VIDEO", -1));
        assertEquals("clip.mp4", Hawk.get("NAME_VIDEO"));
        assertEquals(FILES + "clip.mp4", Hawk.get("URI_VIDEO"));

        // Tracking posts are counted now, so the check at the end only looks at posts sent after
        // this download.
        int posts = site.getTrackingPosts().size();
        click(openVideo(browse, "clip").findViewById(R.id.an));
        View progress = latestDialog().findViewById(R.id.pe).getRootView();
        DownloadManager.Request request = lastRequest();
        assertEquals(FILES + "clip.mp4", shadowOf(request).getUri().toString());
        assertEquals(saved("clip.mp4"), shadowOf(request).getDestination().toString());
        shadowOf(request).setTotalSize(1000);
        shadowOf(request).setBytesSoFar(420);
        // 420 of 1000 bytes gives 42 percent. The label is polled because the dialog updates it on
        // its own schedule.
        waitFor("progress", () -> text(progress, R.id.pe).equals("42%"));
        assertFalse(shown(progress.findViewById(R.id.im)));
        assertNull(Hawk.get("IS_RATE"));

        // The file is written with the 1000 bytes the request reports before the status turns
        // successful. IS_RATE then goes from unset to false.
        writeFile(new File(DOWNLOADS, "clip.mp4"), 1000);
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        waitFor("the end", () -> shown(progress.findViewById(R.id.im)));
        assertEquals("100%", text(progress, R.id.pe));
        assertEquals(false, Hawk.get("IS_RATE"));

        tapRipple(progress.findViewById(R.id.db));
        Intent file = nextStarted(browse);
        assertEquals(1, file.getIntExtra("PLAY_VIDEO", -1));
        assertEquals(new File(DOWNLOADS, "clip.mp4").getPath(), file.getStringExtra("PATH_VIDEO"));

        // Matches a multipart body holding a field named vid with the value clip. (?s) lets .*
        // cross line breaks, the non-capturing group skips any further header lines, and the empty
        // CRLF line separates the headers from the value.
        Pattern vidClip = Pattern.compile("(?s).*name=\"vid\"\r\n(?:[^\r\n]+\r\n)*\r\nclip\r\n.*");
        waitFor("tracking post", () -> {
            List<String> all = site.getTrackingPosts();
            return all.subList(posts, all.size()).stream().anyMatch(p -> vidClip.matcher(p).matches());
        });
    }

    @Test
    public void aFailedOrRemovedDownloadClosesItsDialogWithTheStoppedMessage() throws Exception {
        BrowseActivity browse = start(BrowseActivity.class);
        click(openVideo(browse, "clip").findViewById(R.id.an));
        Dialog failing = latestDialog();
        // A failed status must close the dialog and show string aq as a toast.
        shadowOf(lastRequest()).setStatus(DownloadManager.STATUS_FAILED);
        waitFor("the failed download's dialog to close", () -> !failing.isShowing());
        assertEquals(app.getString(R.string.aq), ShadowToast.getTextOfLatestToast());

        click(openVideo(browse, "clip").findViewById(R.id.an));
        Dialog removed = latestDialog();
        // Removing the request from the manager, with no status change, must close its dialog as
        // well.
        manager().remove(lastId());
        waitFor("the removed download's dialog to close", () -> !removed.isShowing());
    }
}
