/*
 * Plays one video or audio file in a VideoView, chosen by intent extras in initViews. It drives a
 * seek bar and an elapsed-time label from a Handler loop, and offers play/pause, close, and a
 * popup menu for delete, share and details. onResume starts playback, seeks to the saved
 * currentPosition, sets the listeners and starts the loop. onPause and onVideoCompleted stop the
 * loop. duration is shared by the prepared listener, updateProgress and the seek handler. Deletion
 * goes through ConfirmDialog, whose onConfirm deletes the file and returns its path, thumbnail,
 * name and list position as RESULT_OK.
 */
package com.brivivel.fbvideodownloader.forfacebook.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableString;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.brivivel.fbvideodownloader.forfacebook.R;
import com.brivivel.fbvideodownloader.forfacebook.model.DetailVideo;
import com.brivivel.fbvideodownloader.forfacebook.ui.dialog.DetailVideoDialog;
import com.orhanobut.hawk.Hawk;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import unnamed.AdManager;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.ConfirmDialog;
import unnamed.StyledTypefaceSpan;
import unnamed.VideoFileDeleter;

/**
 * Full-screen player for a video or audio file; the source depends on the PLAY_VIDEO extra read in
 * initViews. It implements ConfirmListener so the delete dialog reports back here.
 */
public class PlayVideoActivity extends BaseActivity implements View.OnClickListener, ConfirmDialog.ConfirmListener {

    @BindView(R.id.l5)
    VideoView viewPlayVideo;
    @BindView(R.id.al)
    ImageView btnClosePlayer;
    @BindView(R.id.k3)
    TextView txtNameVideoPlayer;
    @BindView(R.id.b_)
    ImageView btnShowMenuVideo;
    @BindView(R.id.es)
    LinearLayout layoutNavigate;
    @BindView(R.id.b1)
    ImageView btnPlayVideo;
    @BindView(R.id.hn)
    SeekBar sbVideo;
    @BindView(R.id.ke)
    TextView txtTimes;
    @BindView(R.id.eu)
    LinearLayout layoutSeekBar;
    @BindView(R.id.ee)
    ImageView imvThumbAudio;
    @BindView(R.id.hj)
    RelativeLayout rlThumbAudio;
    @BindView(R.id.l7)
    View viewStatusBar;

    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * activity. updateProgress then runs on that same thread and can touch views.
     */
    private Handler handler = new Handler();
    /**
     * The same Runnable instance is posted and later removed. removeCallbacks matches by instance,
     * so it must not be replaced with a fresh lambda.
     */
    private Runnable progressUpdater;
    /**
     * Both in milliseconds. currentPosition is saved by updateProgress and used by onResume to
     * resume. duration stays 0 until the player is prepared.
     */
    private int currentPosition, duration;
    private String tag = "PlayVideoActivity";
    /**
     * Index handed to ConfirmDialog and passed back to the caller in the result of onConfirm.
     */
    private int videoPosition;
    private DetailVideo video;
    /**
     * completed is set at end of playback so the play button knows to restart the progress loop.
     * userSeeking keeps updateProgress from moving the bar while the user drags it.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private boolean completed = false, userSeeking = false;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initViews() {
        setupStatusBar(viewStatusBar);

        // Keeps the display on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        currentPosition = 0;

        // Before Marshmallow, the seek bar thumb is replaced with a drawable built by
        // getAverageColorDrawable and then made fully transparent.
        if (!AppUtils.isMarshmallowOrLater()) {
            Drawable thumbDrawable =
                    AppUtils.getAverageColorDrawable(this, getResources().getDrawable(R.drawable.ed));
            sbVideo.setThumb(thumbDrawable);
            sbVideo.getThumb().setAlpha(0);
        }

        Intent intent = getIntent();

        // Defaults to 2 when the extra is absent.
        videoPosition = intent.getIntExtra("POSITION_VIDEO", 2);

        video = (DetailVideo) intent.getSerializableExtra("DETAIL_VIDEO");

        // Only 0, 1 and 6 load a source. Any other value, including the default 2, loads nothing,
        // and only the ad is requested.
        int typePlayVideo = intent.getIntExtra("PLAY_VIDEO", 2);

        // Mode 0 takes its name and URI from Hawk storage, not from the intent.
        if (typePlayVideo == 0) {
            playStoredVideo();
        }

        if (typePlayVideo == 1) {
            String nameVideo = intent.getStringExtra("NAME_VIDEO");
            String pathVideo = intent.getStringExtra("PATH_VIDEO");
            // TYPE_VIDEO false means audio: the thumbnail overlay is shown over the blank video
            // area.
            boolean typeVideo = intent.getBooleanExtra("TYPE_VIDEO", false);
            if (!typeVideo) {
                rlThumbAudio.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.drawable.aa).into(imvThumbAudio);
            }
            playNamedPath(nameVideo, pathVideo);
        }

        // Mode 6 dereferences the DETAIL_VIDEO extra, so it must be present here. This is the only
        // mode that leaves the menu button visible, and the menu actions also read video.
        if (typePlayVideo == 6) {
            txtNameVideoPlayer.setText(video.getName());
            playPath(video.getPath());

            if (video.getType() == DetailVideo.TYPE.AUDIO) {
                rlThumbAudio.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.drawable.aa).into(imvThumbAudio);
            }
        }

        loadPlayerAd();
    }

    private void loadPlayerAd() {
        // Loaded only when ads are enabled; finish closes it under the same check.
        if (AdManager.isAdEnabled(this)) {
            AdManager.loadAd(this, "_it_player");
        }
    }

    @Override
    public void initListeners() {
        btnClosePlayer.setOnClickListener(this);
        btnPlayVideo.setOnClickListener(this);
        btnShowMenuVideo.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Starts playback, then seeks to currentPosition. This is 0 the first time and the last
        // position updateProgress recorded after a pause.
        viewPlayVideo.start();
        btnPlayVideo.setImageResource(R.drawable.ar);
        viewPlayVideo.seekTo(currentPosition);

        //set prepared listener
        viewPlayVideo.setOnPreparedListener(this::onVideoPrepared);

        //set error listener
        viewPlayVideo.setOnErrorListener(this::onVideoError);

        //set runnable to update progress
        handler.post(progressUpdater = this::updateProgress);

        // The listeners and the progress loop are installed on every resume. Setting a listener
        // replaces the previous one, so they do not stack up.
        viewPlayVideo.setOnCompletionListener(this::onVideoCompleted);

        //allow seeking
        sbVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Latest bar value, applied only when the drag ends, so the video does not seek on
            // every small move.
            private int lastProgress = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                lastProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // While true, updateProgress still updates the time label but leaves the bar where
                // the user has it.
                userSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                userSeeking = false;
                // Converts bar progress back to milliseconds. updateProgress writes progress on a
                // 0–1000 scale, so this matches when the bar's max is 1000. Example: duration
                // 120000, progress 250, max 1000 gives 30000 ms. With duration still 0 it seeks to
                // 0. The long cast keeps the product from overflowing int.
                int newSeekPos = (int) ((long) duration * lastProgress / seekBar.getMax());
                viewPlayVideo.seekTo(newSeekPos);
            }
        });
    }

    /**
     * Until this runs, duration is 0: updateProgress keeps the bar at 0 and a finished drag seeks
     * to 0.
     */
    private void onVideoPrepared(MediaPlayer mediaPlayer) {
        //set duration
        duration = mediaPlayer.getDuration();
    }

    /**
     * Any playback error leaves the screen through the back action. Returning false reports the
     * error as not handled by this listener.
     */
    private boolean onVideoError(MediaPlayer mediaPlayer, int what, int extra) {
        onBackPressed();
        return false;
    }

    private void updateProgress() {
        // Saved on every tick so onResume can seek back here after a pause.
        currentPosition = viewPlayVideo.getCurrentPosition();

        int progressSecond = currentPosition / 1000;
        // Per-mille progress: 30000 ms of 120000 gives 250. The duration > 0 guard avoids dividing
        // by zero before prepare. The long cast matters once currentPosition times 1000 exceeds
        // int range, past about 35 minutes.
        int sbProgress = (duration > 0) ? (int) ((long) currentPosition * 1000 / duration) : 0;
        if (!userSeeking) {
            sbVideo.setProgress(sbProgress);
        }
        // Shows whole elapsed seconds, e.g. 30000 ms becomes 30. The loop then reposts itself with
        // a 1 ms delay until onPause or onVideoCompleted removes it.
        txtTimes.setText(AppUtils.formatDuration(progressSecond));

        // schedule the next progress update
        handler.postDelayed(progressUpdater, 1);
    }

    private void onVideoCompleted(MediaPlayer mediaPlayer) {
        // Stops the progress loop, which would otherwise keep polling after the end. The play
        // button restarts it via the completed flag.
        handler.removeCallbacks(progressUpdater);
        btnPlayVideo.setImageResource(R.drawable.as);
        layoutNavigate.setVisibility(View.VISIBLE);
        layoutSeekBar.setVisibility(View.VISIBLE);
        completed = true;
    }

    @Override
    public void onPause() {
        // Pauses and stops the loop. currentPosition keeps its last value for the seek in
        // onResume.
        viewPlayVideo.pause();
        btnPlayVideo.setImageResource(R.drawable.as);
        handler.removeCallbacks(progressUpdater);
        super.onPause();
    }

    @Override
    public int getLayoutId() {
        return R.layout.a7;
    }

    @Override
    public void finish() {
        // Calls super first, then closes the ad opened in loadPlayerAd.
        super.finish();

        // Closes the "_it_player" ad loaded in loadPlayerAd, under the same isAdEnabled check.
        if (AdManager.isAdEnabled(this)) {
            AdManager.closeAd(this, "_it_player");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each touch-down toggles both control bars together. If either is hidden, both are shown;
        // otherwise both are hidden. Returning true consumes every touch event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (layoutSeekBar.getVisibility() == View.GONE || layoutNavigate.getVisibility() == View.GONE) {
                layoutNavigate.setVisibility(View.VISIBLE);
                layoutSeekBar.setVisibility(View.VISIBLE);
            } else {
                layoutNavigate.setVisibility(View.GONE);
                layoutSeekBar.setVisibility(View.GONE);
            }
        }

        return true;
    }

    /**
     * Only sets the source and the playing icon. Playback itself begins when onResume calls start.
     */
    private void playPath(String path) {
        viewPlayVideo.setVideoPath(path);
        viewPlayVideo.requestFocus();
        btnPlayVideo.setImageResource(R.drawable.ar);
    }

    /**
     * The menu button is hidden in this mode, so delete, share and details are unreachable and
     * video is not needed.
     */
    private void playStoredVideo() {
        btnShowMenuVideo.setVisibility(View.GONE);

        String nameVideo = Hawk.get("NAME_VIDEO");
        txtNameVideoPlayer.setText(nameVideo);
        String uriString = Hawk.get("URI_VIDEO").toString();

        // A failure to parse or set the URI is only printed, leaving the player without a source.
        try {
            Uri uri = Uri.parse(uriString);
            viewPlayVideo.setVideoURI(uri);
            viewPlayVideo.requestFocus();
            btnPlayVideo.setImageResource(R.drawable.ar);
            viewPlayVideo.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as playPath, but also sets the title from the intent and hides the menu button.
     */
    private void playNamedPath(String nameVideo, String pathVideo) {
        btnShowMenuVideo.setVisibility(View.GONE);
        txtNameVideoPlayer.setText(nameVideo);
        viewPlayVideo.setVideoPath(pathVideo);
        viewPlayVideo.requestFocus();
        btnPlayVideo.setImageResource(R.drawable.ar);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.al:
                AppUtils.fadeOut(btnClosePlayer);
                finish();
                break;
            // Play button. After completion it clears the flag, starts playback and restarts the
            // progress loop that onVideoCompleted removed. Otherwise it toggles between playing
            // and paused.
            case R.id.b1:
                AppUtils.fadeOut(btnPlayVideo);
                // The playing icon is set first; the pause branch below replaces it with the
                // paused icon.
                btnPlayVideo.setImageResource(R.drawable.ar);
                if (completed) {
                    completed = false;
                    viewPlayVideo.start();
                    handler.postDelayed(progressUpdater, 1);
                } else {
                    if (!viewPlayVideo.isPlaying()) {
                        viewPlayVideo.start();
                        btnPlayVideo.setImageResource(R.drawable.ar);
                    } else {
                        viewPlayVideo.pause();
                        btnPlayVideo.setImageResource(R.drawable.as);
                    }
                }
                break;
            case R.id.b_:
                AppUtils.fadeOut(btnShowMenuVideo);
                showPopupMenu(v);
                break;
        }
    }

    private void showPopupMenu(View v) {
        // inflate menu
        Context wrapper = new ContextThemeWrapper(this, R.style.dp);
        PopupMenu popup = new PopupMenu(wrapper, v);
        Menu menu = popup.getMenu();
        // force the popup to show item icons via its internal helper
        try {
            Field[] fields = popup.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popup);
                    Class<?> classPopupHelper;
                    classPopupHelper = Class.forName(menuPopupHelper
                            .getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod(
                            "setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    // Stops after the first field named mPopup.
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.a, menu);

        // Restyles every inflated item title before the menu is shown.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem mi = menu.getItem(i);
            styleMenuItem(mi);
        }

        popup.setOnMenuItemClickListener(this::onMenuItemClicked);
        popup.show();
    }

    /**
     * Returns true for every item, so the click counts as handled even if its id is not one of the
     * three cases.
     */
    private boolean onMenuItemClicked(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.am:
                showDeleteDialog();
                break;
            case R.id.b5:
                shareVideo();
                break;
            case R.id.b8:
                showDetailDialog();
                break;
        }
        return true;
    }

    private void styleMenuItem(MenuItem mi) {
        // Loads the Roboto typeface from assets again for each item styled.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        SpannableString spannableString = new SpannableString(mi.getTitle());
        int color = getResources().getColor(R.color.bk);
        // The span covers the whole title, from index 0 to its length.
        spannableString.setSpan(new StyledTypefaceSpan("", typeface, color), 0, spannableString.length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(spannableString);
    }

    private void showDetailDialog() {
        // Bytes to MB, rounded up to two decimals. For example, 5,000,000 bytes gives 4.768...,
        // times 100 is 476.8..., ceil gives 477, so the label reads 4.77 MB.
        double megabyte = video.getSize() / 1024.0 / 1024.0;
        double sizeVideo = Math.ceil(megabyte * 100) / 100.0;

        DetailVideoDialog dialog = new DetailVideoDialog(PlayVideoActivity.this);
        dialog.setName(video.getName())
                .setPath(video.getPath())
                .setDate(video.getDate())
                .setSize(sizeVideo + " MB")
                .setBitrate(video.getBitrate())
                .setMimeType(video.getMimeType())
                .setResolution(video.getResolution()).show();
    }

    private void shareVideo() {
        AppUtils.shareFile(PlayVideoActivity.this, video.getPath(), video.getName());
    }

    private void showDeleteDialog() {
        // The dialog carries the path, thumbnail, name and position, and reports confirmation back
        // through onConfirm on this activity.
        ConfirmDialog deleteDialog = new ConfirmDialog(this, video.getPath(), video.getPathThumbnail(), video.getName(), videoPosition);
        deleteDialog.show(this);
    }

    @Override
    public void onConfirm(String path, String pathThumbnail, String nameVideo, int positionVideo) {
        // Deletes the file described by the video field. The result extras below use the values
        // passed back by the dialog.
        VideoFileDeleter.deleteVideo(video);

        Intent data = new Intent();
        data.putExtra("PATH", path);
        data.putExtra("PATH_THUMBNAIL", pathThumbnail);
        data.putExtra("NAME", nameVideo);
        data.putExtra("POSITION_VIDEO", positionVideo);

        // RESULT_OK with these extras lets the calling screen identify the deleted entry by path
        // and position; the player then closes.
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
