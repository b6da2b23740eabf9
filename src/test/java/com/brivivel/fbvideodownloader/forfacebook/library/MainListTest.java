/*
 * Tests the list of downloaded files on MainActivity. It covers the storage permission flow, the
 * folder scan, pull to refresh, reload on resume, the grid of three items to a row with one ad
 * slot, and the scroll listener that hides the browse bar. Static helpers put media files in the
 * download folder, register their metadata on the MediaMetadataRetriever shadow, wait for the
 * scan, and read rows, slots and duration labels. ItemActionsTest uses the same helpers. A file's
 * modification age decides its place, newest first.
 */
package com.brivivel.fbvideodownloader.forfacebook.library;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.brivivel.fbvideodownloader.forfacebook.AppTest;
import com.brivivel.fbvideodownloader.forfacebook.R;
import com.brivivel.fbvideodownloader.forfacebook.ui.activity.MainActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;

import unnamed.HideOnScrollListener;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.media.MediaMetadataRetriever.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaMetadataRetriever.*;

/** Job 3: the downloaded list on Main, with the folder scan and the grid's rows and ad slot. */
@Config(qualifiers = "h1000dp")
public class MainListTest extends AppTest {
    /**
     * Milliseconds in a day, used to age files through setLastModified.
     */
    static final long DAY = 86_400_000L;

    /** A media file in the download folder with what the retriever reads from it, daysOld days old. */
    static File media(String name, long durationMs, int daysOld) throws Exception {
        File file = new File(DOWNLOADS, name);
        // Every file gets 300 × 1024 = 307200 bytes, whatever its name.
        writeFile(file, 300 * 1024);
        file.setLastModified(System.currentTimeMillis() - daysOld * DAY);
        String path = file.getPath();
        addMetadata(path, METADATA_KEY_DURATION, "" + durationMs);
        // Only the MIME type follows the extension. Every file gets the same bitrate of 128000 and
        // the same 640x360 size.
        addMetadata(path, METADATA_KEY_MIMETYPE, name.endsWith(".mp3") ? "audio/mpeg" : "video/mp4");
        addMetadata(path, METADATA_KEY_BITRATE, "128000");
        addMetadata(path, METADATA_KEY_VIDEO_WIDTH, "640");
        addMetadata(path, METADATA_KEY_VIDEO_HEIGHT, "360");
        addFrame(path, 1, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        return file;
    }

    static void loaded(MainActivity main) throws Exception {
        waitFor("the folder scan", () -> !shown(main.findViewById(R.id.gi)));
    }

    static View row(MainActivity main, int row) {
        RecyclerView grid = main.findViewById(R.id.gr);
        // A holder exists only for a row that has been laid out, which the 1000dp-high screen set
        // in @Config allows for these short lists. For any other row this fails on null.
        return grid.findViewHolderForAdapterPosition(row).itemView;
    }

    static String time(MainActivity main, int row, int slot) {
        View view = row(main, row).findViewById(slot);
        // Returns null when the slot is hidden, which tells an empty slot apart from one that
        // holds a video.
        return shown(view) ? text(view, R.id.jw) : null;
    }

    static int rows(MainActivity main) {
        // Counts adapter items, and each item is a row of up to three slots, not a single video.
        return ((RecyclerView) main.findViewById(R.id.gr)).getAdapter().getItemCount();
    }

    static void pull(MainActivity main) throws Exception {
        // SwipeRefreshLayout keeps its listener in a private field. Reflection fetches it and
        // calls onRefresh as a pull gesture would, which ties this helper to the field name
        // mListener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.is))).onRefresh();
        loaded(main);
    }

    @Test
    public void storagePermissionIsAskedThenDeniedOrGranted() {
        MainActivity main = start(MainActivity.class);
        PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        assertTrue(shown(main.findViewById(R.id.fd)));
        assertFalse(shown(main.findViewById(R.id.ag)));

        // -1 is PERMISSION_DENIED. With no rationale to show, the button label is dh's counterpart
        // dj, and the click opens this app's settings page.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1});
        assertEquals(main.getString(R.string.dj), label(main, R.id.az));
        click(main.findViewById(R.id.az));
        Intent settings = nextStarted(main);
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());

        // With a rationale, the same denial sets the label to dh, and the click asks again, which
        // records a new request.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1});
        assertEquals(main.getString(R.string.dh), label(main, R.id.az));
        click(main.findViewById(R.id.az));
        assertNotSame(asked, shadowOf(main).getLastRequestedPermission());

        grantStorage();
        // 0 is PERMISSION_GRANTED, which swaps the visibility of the two views back.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
        assertFalse(shown(main.findViewById(R.id.fd)));
        assertTrue(shown(main.findViewById(R.id.ag)));
    }

    static String label(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    @Test
    public void emptyFolderThenPullToRefreshAndResumeReload() throws Exception {
        grantStorage();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        loaded(main);
        assertTrue(shown(main.findViewById(R.id.fc)));

        // Added after the first scan, so it appears only after the refresh.
        media("a.mp4", 5000, 1);
        pull(main);
        assertFalse(shown(main.findViewById(R.id.fc)));
        assertEquals("00:05", time(main, 0, R.id.bv));

        media("b.mp4", 7000, 0);
        // b.mp4 is newer than a.mp4, so after the reload on resume b takes the first slot and a
        // moves to the second.
        controller.pause().resume();
        loaded(main);
        assertEquals("00:07", time(main, 0, R.id.bv));
        assertEquals("00:05", time(main, 0, R.id.bw));
    }

    @Test
    public void scanListsNewestFirstThreeToARowAroundOneAdSlot() throws Exception {
        grantStorage();
        media("c.mp4", 61_000, 0);
        media("a.mp3", 62_000, 1);
        media("d.mp4", 3_723_000, 2);
        media("b.mp4", 5_000, 3);
        // noext has no extension and notes.txt is not media. Both, together with bad.mp4 whose
        // retriever throws, must stay out of the list and out of the cache.
        media("noext", 1_000, 0);
        media("notes.txt", 1_000, 0);
        addException(DataSource.toDataSource(media("bad.mp4", 1_000, 0).getPath()), new IllegalArgumentException("unreadable"));
        MainActivity main = start(MainActivity.class);
        loaded(main);

        // 4 videos + the ad at the end: [c a d] [b - ad]
        assertEquals(2, rows(main));
        // Newest first gives c (0 days), a (1), d (2), b (3). 3723000 ms is 1 h 2 min 3 s yet
        // shows as 02:03, so the label keeps only minutes and seconds.
        assertEquals("01:01", time(main, 0, R.id.bv));
        assertEquals("01:02", time(main, 0, R.id.bw));
        assertEquals("02:03", time(main, 0, R.id.bx));
        assertEquals("00:05", time(main, 1, R.id.bv));
        assertNull(time(main, 1, R.id.bw));
        assertTrue(((android.view.ViewGroup) row(main, 1).findViewById(R.id.by)).getChildCount() > 0);
        assertTrue(new File(main.getDir("thumbnail", 0), "c.jpg").exists());
        ImageView thumb = row(main, 0).findViewById(R.id.dn);
        waitFor("the thumbnail", () -> thumb.getDrawable() != null);
        assertNotNull(Hawk.get("c.mp4"));
        assertFalse(Hawk.contains("noext") || Hawk.contains("notes.txt") || Hawk.contains("bad.mp4"));

        // cached entries are not read again; 7 videos put the ad at items index 5
        addMetadata(new File(DOWNLOADS, "c.mp4").getPath(), METADATA_KEY_DURATION, "99000");
        media("e.mp4", 4_000, 4);
        media("f.mp4", 3_000, 5);
        media("g.mp4", 2_000, 6);
        pull(main);
        // The new 99000 ms duration is ignored: c still shows 01:01 because its cached entry is
        // reused.
        assertEquals("01:01", time(main, 0, R.id.bv));
        assertEquals(3, rows(main)); // [c a d] [b e ad] [f g]
        assertEquals("00:04", time(main, 1, R.id.bw));
        click(row(main, 2).findViewById(R.id.bv));
        // The first slot of row 2 holds f, the sixth video. POSITION_VIDEO counts videos without
        // the ad, so it is 5.
        assertEquals(5, nextStarted(main).getIntExtra("POSITION_VIDEO", -1));

        buyPremium(main);
        pull(main);
        // After buying premium there is no ad, so the seven videos fill 3 + 3 + 1 slots.
        assertEquals(3, rows(main)); // [c a d] [b e f] [g]
        assertEquals("00:03", time(main, 1, R.id.bx));
        click(row(main, 2).findViewById(R.id.bv));
        // The first slot of row 2 now holds g, the seventh video, at index 6.
        assertEquals(6, nextStarted(main).getIntExtra("POSITION_VIDEO", -1));
    }

    @Test
    public void browseBarHidesAndShowsAfterMoreThan25Px() {
        StringBuilder calls = new StringBuilder();
        HideOnScrollListener listener = new HideOnScrollListener() {
            public void onHide() { calls.append('H'); }
            public void onShow() { calls.append('S'); }
        };
        for (int dy : new int[]{-40, 0, 25, 0, 1, 0, -25, 0, -1, 0, -26, 0}) {
            listener.onScrolled(null, 0, dy);
            calls.append('.');
        }
        // The expected string means a hide fires on the call after the running downward total
        // passes 25 (25 and then 1 make 26). A show fires on the call after the upward total
        // passes -25 (-25 and then -1). The leading -40 while shown and the trailing -26 once
        // shown again change nothing.
        assertEquals(".....H....S...", calls.toString());
    }
}
