/*
 * Drives the video player screen under Robolectric for three ways of opening it: a listed file
 * described by a DetailVideo, a downloaded file passed as name and path extras, and a stream whose
 * name and URI are read from Hawk. play() writes a video and thumbnail, wraps them in a detail and
 * starts the player. The tests then check playback toggling, seeking with short and hour-long
 * durations, tap-to-toggle controls, and the popup menu's share, details and delete actions. The
 * delete test also checks the result the player hands back as it finishes.
 */
package com.brivivel.fbvideodownloader.forfacebook.library;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.brivivel.fbvideodownloader.forfacebook.AppTest;
import com.brivivel.fbvideodownloader.forfacebook.R;
import com.brivivel.fbvideodownloader.forfacebook.model.DetailVideo;
import com.brivivel.fbvideodownloader.forfacebook.ui.activity.PlayVideoActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

import static com.brivivel.fbvideodownloader.forfacebook.library.MainListTest.label;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: the player for a listed file, a downloaded file and a stream. */
public class PlayerTest extends AppTest {

    /**
     * play() rewrites both files for each test. The delete test expects the video to be gone
     * afterwards, while the thumbnail is only checked as a path in the result.
     */
    private File video = new File(DOWNLOADS, "v.mp4");
    private File thumb = new File(DOWNLOADS, "v.jpg");

    /**
     * Robolectric moves the clock for each frame it runs, so the player's progress update (every 1 ms, and
     * each one lays out its time text again) would keep idle() going for ever: frames wait for the test's clock.
     */
    @Before
    public void holdFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /**
     * PLAY_VIDEO 6 selects the detail-based launch, and POSITION_VIDEO 3 comes back unchanged in
     * the delete result. Only the VIDEO type gets a resolution, which the details dialog later
     * shows as 640x360.
     */
    private PlayVideoActivity play(DetailVideo.TYPE type) throws Exception {
        writeFile(video, 1_000_000);
        writeFile(thumb, 1);
        DetailVideo detail = new DetailVideo("v.mp4", "1464 kbps", "2024/05/01 10:00", "120000", "video/mp4",
                type == DetailVideo.TYPE.VIDEO ? "640x360" : "", 1_000_000, video.getPath(), thumb.getPath(), type);
        return start(PlayVideoActivity.class, new Intent(app, PlayVideoActivity.class)
                .putExtra("PLAY_VIDEO", 6).putExtra("POSITION_VIDEO", 3).putExtra("DETAIL_VIDEO", detail));
    }

    /**
     * Each getDrawable call gives its own Drawable object, but drawables loaded from the same
     * resource share one constant state. Comparing states therefore tells whether the view shows
     * that resource.
     */
    private static boolean icon(ImageView view, int res) {
        return view.getDrawable().getConstantState() == view.getContext().getDrawable(res).getConstantState();
    }

    /**
     * Sends a single ACTION_DOWN at x 5, y 300 to the whole activity, then runs the looper so any
     * visibility change is applied before the caller checks it.
     */
    private static void tapScreen(Activity activity) {
        activity.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 300, 0));
        idle();
    }

    /**
     * performIdentifierAction returns false when the popup has no item with that id, so a missing
     * item fails the assertion instead of passing silently.
     */
    private static void menu(PlayVideoActivity player, int item) {
        click(player.findViewById(R.id.b_));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(popup.getMenu().performIdentifierAction(item, 0));
        idle();
    }

    @Test
    public void playsPausesSeeksAndTapTogglesTheControls() throws Exception {
        PlayVideoActivity player = play(DetailVideo.TYPE.VIDEO);
        VideoView view = player.findViewById(R.id.l5);
        ShadowVideoView videoView = shadowOf(view);
        ImageView button = player.findViewById(R.id.b1);
        assertEquals("v.mp4", label(player, R.id.k3));
        assertEquals(video.getPath(), videoView.getVideoPath());
        assertFalse(shown(player.findViewById(R.id.hj)));
        assertTrue(view.isPlaying() && icon(button, R.drawable.ar));

        // Each click flips playback and the button's drawable together, so two clicks return to
        // the state the player had at launch.
        click(button);
        assertFalse(view.isPlaying());
        assertTrue(icon(button, R.drawable.as));
        click(button);
        assertTrue(view.isPlaying() && icon(button, R.drawable.ar));

        // A seek needs the duration, which the VideoView only learns through its prepared
        // listener. So a shadow MediaPlayer is given 120000 ms for the file's path, prepared, and
        // handed to that listener by hand.
        DataSource source = DataSource.toDataSource(video.getPath());
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(120_000, 0));
        MediaPlayer prepared = new MediaPlayer();
        prepared.setDataSource(video.getPath());
        prepared.prepare();
        videoView.getOnPreparedListener().onPrepared(prepared);
        SeekBar bar = player.findViewById(R.id.hn);
        SeekBar.OnSeekBarChangeListener seek = shadowOf(bar).getOnSeekBarChangeListener();
        // Progress 250 of the bar's 1000 steps over 120000 ms gives 250 * 120000 / 1000 = 30000
        // ms, the position asserted once the touch ends.
        seek.onStartTrackingTouch(bar);
        seek.onProgressChanged(bar, 250, true);
        seek.onStopTrackingTouch(bar);
        assertEquals(30_000, view.getCurrentPosition());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // a frame, then the next progress update
        // The next update maps 30000 of 120000 ms back to step 250 and writes the time as 00:30.
        assertEquals(250, bar.getProgress());
        assertEquals("00:30", label(player, R.id.ke));

        // An hour's video: its milliseconds times the bar's 1000 steps pass the int range.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("hour.mp4"), new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        // 3600000 ms times 1000 steps is 3.6 billion, above the int maximum of about 2.147
        // billion. The expected 2700000 for step 750 (750 * 3600000 / 1000) only holds if that
        // product does not wrap.
        MediaPlayer hour = new MediaPlayer();
        hour.setDataSource("hour.mp4");
        hour.prepare();
        videoView.getOnPreparedListener().onPrepared(hour);
        seek.onStartTrackingTouch(bar);
        seek.onProgressChanged(bar, 750, true);
        seek.onStopTrackingTouch(bar);
        assertEquals(2_700_000, view.getCurrentPosition());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(750, bar.getProgress());

        // The first tap hides both control views and the second shows both again.
        tapScreen(player);
        assertFalse(shown(player.findViewById(R.id.es)) || shown(player.findViewById(R.id.eu)));
        tapScreen(player);
        assertTrue(shown(player.findViewById(R.id.es)) && shown(player.findViewById(R.id.eu)));
    }

    @Test
    public void audioShowsAPictureAndAStreamPlaysWithoutMenu() throws Exception {
        // An AUDIO detail shows the view that stays hidden for a video. The downloaded-file launch
        // with TYPE_VIDEO false shows it as well.
        assertTrue(shown(play(DetailVideo.TYPE.AUDIO).findViewById(R.id.hj)));

        PlayVideoActivity downloaded = start(PlayVideoActivity.class, new Intent(app, PlayVideoActivity.class)
                .putExtra("PLAY_VIDEO", 1).putExtra("NAME_VIDEO", "s.mp3")
                .putExtra("PATH_VIDEO", video.getPath()).putExtra("TYPE_VIDEO", false));
        assertTrue(shown(downloaded.findViewById(R.id.hj)));

        // With PLAY_VIDEO 0 the intent carries no name or path; both come from Hawk, and the URI
        // reaches the VideoView unchanged. A stream shows neither the menu trigger nor the audio
        // picture.
        Hawk.put("NAME_VIDEO", "clip");
        Hawk.put("URI_VIDEO", "https://www.facebook.com/files/clip.mp4");
        PlayVideoActivity stream = start(PlayVideoActivity.class, new Intent(app, PlayVideoActivity.class).putExtra("PLAY_VIDEO", 0));
        assertEquals("clip", label(stream, R.id.k3));
        assertEquals("https://www.facebook.com/files/clip.mp4", shadowOf((VideoView) stream.findViewById(R.id.l5)).getVideoURIString());
        assertFalse(shown(stream.findViewById(R.id.b_)));
        assertFalse(shown(stream.findViewById(R.id.hj)));
    }

    @Test
    public void menuSharesShowsDetailsAndDeletes() throws Exception {
        PlayVideoActivity player = play(DetailVideo.TYPE.VIDEO);

        // Share opens a chooser whose inner intent streams the file as a content URI under the
        // app's provider, not as a file path.
        menu(player, R.id.b5);
        Intent chooser = nextStarted(player);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM)
                .toString().startsWith("content://com.brivivel.fbvideodownloader.forfacebook.provider/"));

        // The details dialog is found through one of its text views; getRootView then gives the
        // whole dialog content to read the other fields from.
        menu(player, R.id.b8);
        View details = latestDialog().findViewById(R.id.ou).getRootView();
        assertEquals("v.mp4", text(details, R.id.ou));
        assertEquals("0.96 MB", text(details, R.id.p4));
        assertEquals("640x360", text(details, R.id.p2));
        assertTrue(shown(details.findViewById(R.id.io)));

        // Delete asks for confirmation in a second dialog. Confirming sets RESULT_OK with the
        // path, thumbnail path, name and list position, removes the video file and finishes the
        // player.
        menu(player, R.id.am);
        click(latestDialog().findViewById(R.id.be));
        Intent result = shadowOf(player).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
        assertEquals(video.getPath(), result.getStringExtra("PATH"));
        assertEquals(thumb.getPath(), result.getStringExtra("PATH_THUMBNAIL"));
        assertEquals("v.mp4", result.getStringExtra("NAME"));
        assertEquals(3, result.getIntExtra("POSITION_VIDEO", -1));
        assertFalse(video.exists());
        assertTrue(player.isFinishing());
    }
}
