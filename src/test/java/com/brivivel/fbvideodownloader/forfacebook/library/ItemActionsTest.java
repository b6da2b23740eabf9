/*
 * Checks what the downloaded list on MainActivity does with a single item. A tap starts the
 * player, and the options dialog shares, shows details and deletes. VideoFileDeleter decides when
 * a cache entry is removed. The test reuses the media, loaded, row and time helpers from
 * MainListTest, so each file carries retriever metadata and a modification age that sets its place
 * in the grid. option clicks a view in the most recent dialog, so one dialog's choice leads into
 * the next.
 */
package com.brivivel.fbvideodownloader.forfacebook.library;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brivivel.fbvideodownloader.forfacebook.AppTest;
import com.brivivel.fbvideodownloader.forfacebook.R;
import com.brivivel.fbvideodownloader.forfacebook.model.DetailVideo;
import com.brivivel.fbvideodownloader.forfacebook.ui.activity.MainActivity;
import com.brivivel.fbvideodownloader.forfacebook.ui.activity.PlayVideoActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;

import unnamed.AppUtils;
import unnamed.VideoFileDeleter;

import static com.brivivel.fbvideodownloader.forfacebook.library.MainListTest.*;
import static org.junit.Assert.*;

/** Job 4: what a tap, a long press and the share icon do with an item of the list. */
@Config(qualifiers = "h1000dp")
public class ItemActionsTest extends AppTest {

    static View option(int id) {
        View view = latestDialog().findViewById(id);
        click(view);
        return view;
    }

    @Test
    public void tapPlaysAndTheOptionsShareDetailAndDelete() throws Exception {
        grantStorage();
        // v.mp4 is 0 days old and s.mp3 is 1 day old, so v fills the first slot of row 0 and s
        // fills the second.
        File video = media("v.mp4", 8_000, 0);
        File audio = media("s.mp3", 9_000, 1);
        MainActivity main = start(MainActivity.class);
        loaded(main);

        click(row(main, 0).findViewById(R.id.bv));
        Intent play = nextStarted(main);
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        // The list passes 6 in PLAY_VIDEO, together with the item's index 0 and its DetailVideo.
        assertEquals(6, play.getIntExtra("PLAY_VIDEO", -1));
        assertEquals(0, play.getIntExtra("POSITION_VIDEO", -1));
        assertEquals("v.mp4", ((DetailVideo) play.getSerializableExtra("DETAIL_VIDEO")).getName());

        assertTrue(row(main, 0).findViewById(R.id.bv).performLongClick());
        option(R.id.b5);
        Intent send = nextStarted(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.brivivel.fbvideodownloader.forfacebook.provider", uri.toString().substring(0, 61));
        assertTrue(uri.getPath().endsWith("/v.mp4"));

        click(row(main, 0).findViewById(R.id.bw).findViewById(R.id.b9));
        option(R.id.b8);
        View details = latestDialog().findViewById(R.id.ou).getRootView();
        assertEquals("s.mp3", text(details, R.id.ou));
        assertEquals(DOWNLOADS.getPath(), text(details, R.id.p0));
        assertEquals(AppUtils.createTimestampFormat().format(audio.lastModified()), text(details, R.id.ok));
        // The 307200 bytes media() writes are about 0.29 MB, shown as 0.3 MB. 125 kbps is the
        // 128000 bitrate divided by 1024.
        assertEquals("0.3 MB", text(details, R.id.p4));
        assertEquals("125 kbps", text(details, R.id.oi));
        assertEquals("audio/mpeg", text(details, R.id.ot));
        assertFalse(shown(details.findViewById(R.id.io)));
        // the dialog is wide enough to show its values
        android.widget.TextView size = details.findViewById(R.id.p4);
        assertTrue(size.getWidth() >= size.getPaint().measureText("0.3 MB"));

        // Read before the delete, because the entry holds the thumbnail path that is checked
        // afterwards.
        DetailVideo cached = Hawk.get("v.mp4");
        assertTrue(row(main, 0).findViewById(R.id.bv).performLongClick());
        option(R.id.am);
        option(R.id.be);
        assertFalse(video.exists() || new File(cached.getPathThumbnail()).exists() || Hawk.contains("v.mp4"));
        // With v gone, s.mp3 moves to the first slot and shows its 9000 ms as 00:09.
        assertEquals("00:09", time(main, 0, R.id.bv));

        click(row(main, 0).findViewById(R.id.bv).findViewById(R.id.b9));
        option(R.id.am);
        option(R.id.be);
        assertFalse(audio.exists() || Hawk.contains("s.mp3"));
        assertTrue(shown(main.findViewById(R.id.fc)));
    }

    @Test
    public void deleterKeepsTheCacheEntryWhenADeleteFails() throws Exception {
        File video = new File(DOWNLOADS, "k.mp4");
        File thumb = new File(app.getDir("thumbnail", 0), "k.jpg");
        DetailVideo entry = new DetailVideo("k.mp4", "", "", "1", "", "", 0, video.getPath(), thumb.getPath(), DetailVideo.TYPE.VIDEO);
        Hawk.put("k.mp4", entry);

        // The cache entry is removed only once both the video and its thumbnail are deleted. A
        // missing file on either side keeps the entry.
        VideoFileDeleter.deleteVideo(entry); // no video file
        assertTrue(Hawk.contains("k.mp4"));
        writeFile(video, 1);
        VideoFileDeleter.deleteVideo(entry); // no thumbnail
        assertFalse(video.exists());
        assertTrue(Hawk.contains("k.mp4"));

        writeFile(video, 1);
        writeFile(thumb, 1);
        VideoFileDeleter.deleteVideo(entry);
        assertFalse(video.exists() || thumb.exists() || Hawk.contains("k.mp4"));
    }
}
