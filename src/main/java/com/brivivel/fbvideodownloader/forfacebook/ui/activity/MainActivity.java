/*
 * Runs the home screen. It keeps the list of saved media hidden until the storage write permission
 * is granted. It scans the "FacebookVideos" folder on external storage in a background task and
 * shows each .mp4 or .mp3 file as a row that can be played, shared, inspected or deleted through
 * option and confirm dialogs. Metadata read from each file is cached in Hawk under the bare file
 * name, so later scans only probe files not cached yet, and video thumbnails are written to an
 * app-private directory. Every resume re-checks ads, permission, folder changes and the clipboard,
 * and a clipboard URL is handed to HtmlEntityDecoder, whose listener drives a UrlDialog. Leaving
 * the screen goes either through a two-press back confirmation or a rating and feedback flow,
 * chosen by the stored "IS_RATE" flag.
 */
package com.brivivel.fbvideodownloader.forfacebook.ui.activity;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.brivivel.fbvideodownloader.forfacebook.R;
import com.brivivel.fbvideodownloader.forfacebook.adapter.GridVideoAdapter;
import com.brivivel.fbvideodownloader.forfacebook.model.DetailVideo;
import com.brivivel.fbvideodownloader.forfacebook.ui.dialog.DetailVideoDialog;
import com.brivivel.fbvideodownloader.forfacebook.ui.dialog.FeedbackDialog;
import com.brivivel.fbvideodownloader.forfacebook.ui.dialog.RateDialog;
import com.brivivel.fbvideodownloader.forfacebook.ui.dialog.ThanksRateDialog;
import com.brivivel.fbvideodownloader.forfacebook.ui.dialog.UrlDialog;
import com.orhanobut.hawk.Hawk;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import unnamed.AdManager;
import unnamed.AppHelper;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.ConfirmDialog;
import unnamed.DownloadItem;
import unnamed.HideOnScrollListener;
import unnamed.HtmlEntityDecoder;
import unnamed.NativeAdCallback;
import unnamed.OfferFlow;
import unnamed.OptionDialog;
import unnamed.SelectionListener;
import unnamed.VideoFileDeleter;

/**
 * Main activity of the application.
 * Handles video list display, browse navigation, permissions, offers, and exit flow.
 */
public class MainActivity extends BaseActivity
        implements View.OnClickListener, GridVideoAdapter.OnVideoClickListener,
        ConfirmDialog.ConfirmListener, OptionDialog.OptionListener {

    // ================= Views =================
    @BindView(R.id.is) SwipeRefreshLayout swipeContainer;
    /**
     * List of media rows; the scroll listener set in setupRecyclerView slides llBrowse out of view
     * while the user scrolls it.
     */
    @BindView(R.id.gr) RecyclerView recyclerViewVideo;
    /**
     * Shown only when a scan leaves no rows; updateEmptyView and updatePermissionUi toggle it
     * against swipeContainer.
     */
    @BindView(R.id.fc) LinearLayout linearLayoutNoVideo;
    /**
     * Permission prompt area, visible while WRITE_EXTERNAL_STORAGE is not held.
     */
    @BindView(R.id.fd) LinearLayout linearLayoutPermission;
    /**
     * Host for the banner ad; onResume empties it whenever ads are disabled.
     */
    @BindView(R.id.a8) LinearLayout adContainer;
    /**
     * Bottom bar that onHide moves down by its own height plus browseBarOffset.
     */
    @BindView(R.id.fh) LinearLayout llBrowse;
    @BindView(R.id.az) Button btnPermission;
    @BindView(R.id.ba) Button btnShowTutorial;
    @BindView(R.id.ag) Button btnBrowseFacebook;
    @BindView(R.id.b4) ImageView btnSettingMain;
    @BindView(R.id.bm) ImageView btnTrigger;
    @BindView(R.id.ay) ImageView btnPasteUrl;
    /**
     * Badge on the paste button; hidden once the "click_browse_download" flag is true.
     */
    @BindView(R.id.k7) TextView txtNumberClipboard;
    @BindView(R.id.hi) RelativeLayout rlPasteUrl;
    /**
     * Visible only while LoadVideosTask is running.
     */
    @BindView(R.id.gi) ProgressBar pgbReadMetaData;
    @BindView(R.id.l7) View viewStatusBar;
    @BindView(R.id.la) View whatNewSetting;
    @BindView(R.id.lb) View whatNewTrigger;

    // ================= State =================
    private static final long BACK_PRESS_INTERVAL = 2000L;

    /**
     * Built over the videos list in setupRecyclerView; code here changes videos and then calls
     * adapter.refresh() so the rows are redrawn.
     */
    private GridVideoAdapter adapter;
    /**
     * Current rows, sorted by DetailVideo's natural ordering after each scan. Positions passed
     * back by the adapter and the dialogs index into this list, and hasFolderChanged compares its
     * size with the folder's file count.
     */
    private ArrayList<DetailVideo> videos = new ArrayList<>();
    /**
     * Newest dialog opened by clipboardListener; checkClipboardUrl dismisses it before starting
     * another decode.
     */
    private UrlDialog urlDialog;
    /**
     * True after a denial in which the system will no longer show its request prompt. The
     * permission button then opens this app's settings screen instead of requesting again.
     */
    private boolean permissionDenied = false;
    /**
     * Armed by the first back press; a second press within BACK_PRESS_INTERVAL (2000 ms) performs
     * the normal back action.
     */
    private boolean exitPending = false;
    /**
     * Extra pixels, read from a dimension resource, added to llBrowse's height so the hidden bar
     * moves fully off screen.
     */
    private int browseBarOffset;

    // ============================================================
    // LIFECYCLE
    // ============================================================

    @Override
    public int getLayoutId() {
        return R.layout.a6;
    }

    /**
     * One-time setup: status bar, permission state, list, refresh gesture, banner ad, analytics
     * and the auto-shown offer. updatePermissionUi runs before the list exists, and it may request
     * the permission at once, with the answer arriving later in onRequestPermissionsResult.
     */
    @Override
    public void initViews() {
        setupStatusBar(viewStatusBar);
        // Writes the login flag to Hawk each time the views are built.
        Hawk.put("STATUS_LOGIN", true);
        browseBarOffset = getResources().getDimensionPixelSize(R.dimen.bb);
        whatNewTrigger.setVisibility(View.VISIBLE);
        btnShowTutorial.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(this, R.drawable.bm), null, null, null);

        updatePermissionUi();
        setupRecyclerView();
        swipeContainer.setColorSchemeResources(R.color.ag);
        // Pull-to-refresh reloads the grid ad and always rescans, while onResume rescans only when
        // hasFolderChanged reports a change.
        swipeContainer.setOnRefreshListener(this::refreshVideos);

        loadBannerAd();
        initAnalytics();
        // The source tag tells OfferFlow which trigger showed the offer.
        showOffer("offer_from_auto_show");
    }

    @Override
    public void initListeners() {
        // Every button except paste shares onClick, which switches on the view id.
        btnBrowseFacebook.setOnClickListener(this);
        btnSettingMain.setOnClickListener(this);
        btnPermission.setOnClickListener(this);
        btnShowTutorial.setOnClickListener(this);
        btnTrigger.setOnClickListener(this);
        btnPasteUrl.setOnClickListener(this::onPasteUrlClicked);
    }

    @Override
    public void onResume() {
        // Order matters here. A pending language change relaunches through SplashActivity and
        // returns before anything else runs. Without storage permission the method returns before
        // the grid ad, the folder scan and the clipboard check.
        super.onResume();

        if (Hawk.get("hide_what_new", false)) {
            // Only hides the settings indicator once the stored flag is set; nothing in this
            // method shows it again.
            whatNewSetting.setVisibility(View.INVISIBLE);
        }

        if (Hawk.get("change_language", false)) {
            // Cleared before the relaunch so the new screen does not restart a second time.
            Hawk.put("change_language", false);
            startActivity(new Intent(this, SplashActivity.class));
            finish();
            return;
        }

        if (!AdManager.isAdEnabled(this)) {
            adContainer.removeAllViews();
        }

        // The ad trigger button follows the ad setting on every resume.
        btnTrigger.setVisibility(AdManager.isAdEnabled(this) ? View.VISIBLE : View.GONE);

        if (!hasStoragePermission()) {
            return;
        }

        linearLayoutPermission.setVisibility(View.GONE);
        btnBrowseFacebook.setVisibility(View.VISIBLE);

        loadGridAd();
        // Rescans only when the folder's timestamp or file count differs from the cached state.
        refreshIfChanged();
        // Runs last, after the permission check, so any dialog it opens appears over the list.
        checkClipboardUrl();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so view inflation passes through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Marks the paste badge as seen and hands the current clipboard text to HtmlEntityDecoder;
     * clipboardListener then opens the UrlDialog and later updates it. Unlike checkClipboardUrl,
     * this path does not test the text with isFacebookUrl first.
     */
    private void onPasteUrlClicked(View view) {
        Hawk.put("click_browse_download", true);
        txtNumberClipboard.setVisibility(View.GONE);

        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        String pastedUrl = clipboard.getText().toString();

        new HtmlEntityDecoder().decode(clipboardListener, pastedUrl);
    }

    private void showOffer(String source) {
        // OfferFlow gets a callback that does nothing.
        new OfferFlow(this, MainActivity::doNothing).show2(source);
    }

    private static void doNothing() {
    }

    private void initAnalytics() {
        AppHelper.init(this);
    }

    // ============================================================
    // LIFECYCLE / EXIT
    // ============================================================

    @Override
    public void onBackPressed() {
        // The stored "IS_RATE" value (true when never written, and set true by handleRating) picks
        // the path. When it is true, the first press shows a toast and arms exitPending, and a
        // second press inside the window goes back. When it is false, a RateDialog is shown, and
        // its "next time" choice finishes the activity.
        if (shouldShowRate()) {
            if (exitPending) {
                super.onBackPressed();
            } else {
                exitPending = true;
                Toast.makeText(this, getResources().getString(R.string.di), Toast.LENGTH_SHORT).show();
                // The Handler posts to this thread's looper. For example, presses at 0 ms and 1500
                // ms exit, while presses at 0 ms and 2500 ms only show the toast twice.
                new Handler().postDelayed(this::resetExitFlag, BACK_PRESS_INTERVAL);
            }
        } else {
            RateDialog rateDialog = new RateDialog(this);
            rateDialog.setNextTimeVisibility(View.VISIBLE);
            rateDialog.setListener(new RateDialog.OnRateListener() {
                @Override
                public void onGive5Star() {
                    // The rating read from the dialog decides between the store page and the
                    // feedback dialog.
                    handleRating(rateDialog);
                }

                @Override
                public void onNextTime() {
                    finish();
                }
            });
            rateDialog.show();
        }
    }

    private void resetExitFlag() {
        exitPending = false;
    }

    private boolean shouldShowRate() {
        // Defaults to true, so a user who has never rated gets the two-press exit rather than the
        // rate dialog.
        return Hawk.get("IS_RATE", true);
    }

    // ============================================================
    // CLICKS / PERMISSIONS
    // ============================================================

    @Override
    public void onClick(View v) {
        // Each case matches a button registered in initListeners.
        switch (v.getId()) {
            case R.id.bm:
                // Hides the trigger's indicator for the rest of this screen's life; onResume does
                // not show it again.
                whatNewTrigger.setVisibility(View.GONE);
                startActivity(new Intent(this, AdTriggerActivity.class));
                break;
            case R.id.ag:
                startActivity(new Intent(this, BrowseActivity.class));
                break;
            case R.id.b4:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.az:
                // After a permanent denial the system prompt no longer appears, so the user is
                // sent to this app's details screen in system settings. Otherwise
                // updatePermissionUi requests the permission again.
                if (permissionDenied) {
                    Intent intent = new Intent();
                    intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivityForResult(intent, 7);
                } else {
                    updatePermissionUi();
                }
                break;
            case R.id.ba:
                Intent intent = new Intent(this, TipActivity.class);
                // The extra tells TipActivity which screen opened it.
                intent.putExtra("ACTIVITY_SETTING", 4);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 8, the request code used by requestStoragePermission, is handled. grantResults
        // is read at the same index as permissions.
        if (requestCode != 8) return;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                // A grant switches the screen back from the prompt to the list.
                updatePermissionUi();
            }
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                // A denial hides the list; the permission area stays visible, as set by
                // updatePermissionUi before the request.
                swipeContainer.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // After a plain denial this returns true, so the button keeps requesting. A
                    // false answer after a denial means the prompt will not show again, so
                    // permissionDenied makes the button open settings instead. Below API 23 only
                    // the visibility changes.
                    if (shouldShowRequestPermissionRationale(permissions[i])) {
                        permissionDenied = false;
                        btnPermission.setText(R.string.dh);
                    } else {
                        permissionDenied = true;
                        btnPermission.setText(R.string.dk);
                        btnPermission.setText(R.string.dj);
                    }
                }
            }
        }
    }

    /**
     * Switches between the list and the permission prompt. When the permission is missing, it also
     * starts a new request, which is why the permission button can reuse it to prompt again.
     */
    private void updatePermissionUi() {
        if (hasStoragePermission()) {
            linearLayoutPermission.setVisibility(View.GONE);
            btnBrowseFacebook.setVisibility(View.VISIBLE);
            swipeContainer.setVisibility(View.VISIBLE);
        } else {
            linearLayoutPermission.setVisibility(View.VISIBLE);
            linearLayoutNoVideo.setVisibility(View.GONE);
            swipeContainer.setVisibility(View.GONE);
            btnBrowseFacebook.setVisibility(View.GONE);
            requestStoragePermission();
        }
    }

    private void requestStoragePermission() {
        // Request code 8 must match the check in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(
                this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                8
        );
    }

    private boolean hasStoragePermission() {
        // Both this check and loadVideoList test WRITE_EXTERNAL_STORAGE, the single permission
        // this screen requests.
        return AppUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    // ============================================================
    // LIST / ADAPTER
    // ============================================================

    private void updateEmptyView() {
        // An empty list hides the whole refresh container, not just the list, so the pull gesture
        // cannot be used from the empty state.
        if (videos.isEmpty()) {
            swipeContainer.setVisibility(View.GONE);
            recyclerViewVideo.setVisibility(View.GONE);
            linearLayoutNoVideo.setVisibility(View.VISIBLE);
        } else {
            swipeContainer.setVisibility(View.VISIBLE);
            recyclerViewVideo.setVisibility(View.VISIBLE);
            linearLayoutNoVideo.setVisibility(View.GONE);
        }
    }

    private void deleteVideo(int pos) {
        // The file is deleted first and then the row at the same index is removed; pos must be a
        // valid index into videos at the time of the call.
        VideoFileDeleter.deleteVideo(videos.get(pos));
        videos.remove(pos);
        adapter.refresh();
    }

    private void setupRecyclerView() {
        adapter = new GridVideoAdapter(this, videos, this);
        recyclerViewVideo.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewVideo.setAdapter(adapter);

        // HideOnScrollListener calls onHide and onShow as the scroll direction changes. For
        // example, a 56 px bar with a 16 px offset slides down 72 px and later slides back to 0.
        recyclerViewVideo.setOnScrollListener(new HideOnScrollListener() {
            @Override
            public void onShow() {
                llBrowse.animate()
                        .translationY(0)
                        .setInterpolator(new DecelerateInterpolator(2))
                        .start();
            }

            @Override
            public void onHide() {
                llBrowse.animate()
                        .translationY(llBrowse.getHeight() + browseBarOffset)
                        .setInterpolator(new AccelerateInterpolator(2))
                        .start();
            }
        });
    }

    /**
     * Scans the folder off the main thread. The shared list is swapped in onPostExecute, on the
     * main thread, so the adapter's list only changes there. The inner videos field shadows the
     * activity's list and holds the background result.
     */
    private class LoadVideosTask extends AsyncTask<Void, Void, Void> {
        List<DetailVideo> videos;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            linearLayoutNoVideo.setVisibility(View.GONE);
            // The empty message is hidden while loading so it does not show next to the spinner.
            pgbReadMetaData.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            videos = loadVideoList();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // A null result (no permission, a folder that had to be created, or an empty folder)
            // leaves the previous rows in place. The list is replaced only by a non-null result.
            if (videos != null) {
                MainActivity.this.videos.clear();
                MainActivity.this.videos.addAll(videos);
            }
            // Stops the pull-to-refresh spinner whether or not the list changed.
            swipeContainer.setRefreshing(false);
            adapter.refresh();
            pgbReadMetaData.setVisibility(View.GONE);
            // Decides between the list and the empty message from the rows now held.
            updateEmptyView();
        }
    }

    private void refreshVideos() {
        // Reloads the grid ad before starting the scan.
        loadGridAd();
        new LoadVideosTask().execute();
    }

    private void refreshIfChanged() {
        if (hasFolderChanged()) {
            // Only a reported change starts a new background scan.
            new LoadVideosTask().execute();
        }
    }

    private boolean hasFolderChanged() {
        // Compares the folder's lastModified with the value stored under "last_modified" (default
        // -1). A different timestamp is stored and counts as a change. A matching one still counts
        // as a change when the listing is null or empty or its length differs from the row count.
        // Any exception also counts as a change. Example: stored 1000, folder 1000 with 3 files
        // and 3 rows gives false; with 2 rows it gives true.
        try {
            File file = new File(Environment.getExternalStorageDirectory() + File.separator + "FacebookVideos");
            if (Hawk.get("last_modified", -1L) == file.lastModified()) {
                if (file.listFiles() == null
                        || file.listFiles().length == 0
                        || file.listFiles().length != videos.size()) {

                    return true;
                }
            } else {
                Hawk.put("last_modified", file.lastModified());
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        return false;
    }

    private List<DetailVideo> loadVideoList() {
        // Runs on the background thread. It returns null when the permission is missing, when the
        // folder had to be created, or when it holds no files. The first pass caches details for
        // each uncached .mp4 or .mp3. The second pass collects every cached entry for the files
        // present, so files of other types, or files whose probe threw, are left out.
        List<DetailVideo> videos = new ArrayList<>();
        if (!AppUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return null;
        }

        String path = Environment.getExternalStorageDirectory() + File.separator + "FacebookVideos";
        File directory = new File(path);

        if (!directory.exists()) {
            directory.mkdirs();
            return null;
        }

        File[] files = directory.listFiles();
        if (files == null || files.length <= 0) {
            return null;
        }

        for (File file : files) {
            try {
                String name = file.getName();
                // Takes the text from the last dot, e.g. "clip.mp4" gives ".mp4". A name without a
                // dot throws here, and the catch skips that file.
                String ext = name.substring(name.lastIndexOf("."));
                // A cached entry means the file was probed before, so its metadata is not read
                // again. The key is the bare name only, so a new file with the same name keeps the
                // old details.
                DetailVideo detailVideo = Hawk.get(name);
                if (detailVideo == null) {
                    String filePath = path + File.separator + file.getName();
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    // The retriever opens the file by its full path.
                    retriever.setDataSource(filePath);

                    if (ext.equals(".mp4")) {
                        detailVideo = buildVideoDetail(name, filePath, retriever, file);
                        Hawk.put(name, detailVideo);
                    }

                    if (ext.equals(".mp3")) {
                        detailVideo = buildAudioDetail(name, filePath, retriever, file);
                        Hawk.put(name, detailVideo);
                    }
                    retriever.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        for (File file : files) {
            DetailVideo detailVideo = Hawk.get(file.getName());
            if (detailVideo != null) {
                videos.add(detailVideo);
            }
        }

        try {
            // Uses DetailVideo's natural ordering; if sorting throws, the list stays in directory
            // order.
            Collections.sort(videos);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videos;
    }

    private DetailVideo buildVideoDetail(String name, String path, MediaMetadataRetriever retriever, File file) {
        // The retriever reports bits per second, and integer division by 1024 gives e.g. 2097152 →
        // "2048 kbps". A missing bitrate makes parseInt throw, and loadVideoList's catch then
        // leaves the file uncached. Duration is kept as the raw string from the retriever.
        String bitrate = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)) / 1024 + " kbps";
        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        String mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
        String resolution = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) + "x"
                + retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        double size = file.length();
        long timeStamp = file.lastModified();
        String date = AppUtils.createTimestampFormat().format(new Date(timeStamp));

        // Takes the frame closest to 1 microsecond into the clip as the thumbnail.
        Bitmap bitmap = retriever.getFrameAtTime(1L, MediaMetadataRetriever.OPTION_CLOSEST);
        String pathThumbnail = saveThumbnail(bitmap, name);

        return new DetailVideo(name, bitrate, date, duration, mimeType, resolution, size, path, pathThumbnail, DetailVideo.TYPE.VIDEO);
    }

    private DetailVideo buildAudioDetail(String name, String path, MediaMetadataRetriever retriever, File file) {
        // Same bitrate conversion as for video.
        String bitrate = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)) / 1024 + " kbps";
        String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        String type = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
        double size = file.length();
        long timeStamp = file.lastModified();
        String date = AppUtils.createTimestampFormat().format(new Date(timeStamp));
        // Audio rows carry an empty thumbnail path and an empty resolution.
        String pathThumbnail = "";

        return new DetailVideo(name, bitrate, date, time, type, "", size, path, pathThumbnail, DetailVideo.TYPE.AUDIO);
    }

    private String saveThumbnail(Bitmap bitmap, String name) {
        // Writes the frame as a JPEG at quality 90 into the app-private "thumbnail" directory,
        // named after the media file with its extension replaced, e.g. "clip.mp4" becomes
        // "clip.jpg". The path is returned even when the bitmap is null or the write failed.
        ContextWrapper cw = new ContextWrapper(getBaseContext());
        File directory = cw.getDir("thumbnail", Context.MODE_PRIVATE);
        if (!directory.exists()) {
            directory.mkdir();
        }

        name = name.substring(0, name.lastIndexOf("."));
        name += ".jpg";
        File path = new File(directory, name);

        try {
            FileOutputStream fos = new FileOutputStream(path);
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            }
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return directory.getPath() + File.separator + name;
    }

    // ============================================================
    // AD PLACEMENT
    // ============================================================

    private void loadGridAd() {
        // Either way the adapter is refreshed: at once when ads are off, or after the native ad
        // loads, so rows are redrawn once the ad is ready.
        if (AdManager.isAdEnabled(this)) {
            AdManager.loadNativeAd(this, "_ad_grid", new NativeAdCallback() {
                @Override
                public void onAdLoaded() {
                    adapter.refresh();
                }
            });
        } else {
            adapter.refresh();
        }
    }

    private void loadBannerAd() {
        if (AdManager.isAdEnabled(this)) {
            AdManager.loadBannerAd(this, "_bn_main", new NativeAdCallback() {
                @Override
                public void onAdLoaded() {
                    // Checked again because ads may have been turned off while the banner was
                    // loading.
                    if (AdManager.isAdEnabled(MainActivity.this)) {
                        AdManager.showBannerAd(MainActivity.this, "_bn_main", adContainer);
                    }
                }
            });
        }
    }

    // ============================================================
    // VIDEO CLICK / ACTIONS
    // ============================================================

    @Override
    public void onItemClick(int pos) {
        // A tap plays the row at once, while long press and share open the options.
        playVideo(pos);
    }

    @Override
    public void onShareClick(int pos) {
        // Share and long click both open the same OptionDialog for the row, and its four choices
        // come back through onFirstOption to onFourthOption.
        new OptionDialog(this, pos).show(this);
    }

    private void playVideo(int pos) {
        try {
            Intent intent = new Intent(this, PlayVideoActivity.class);
            // PlayVideoActivity gets the caller code, the row index and the DetailVideo itself.
            intent.putExtra("PLAY_VIDEO", 6);
            intent.putExtra("POSITION_VIDEO", pos);
            intent.putExtra("DETAIL_VIDEO", videos.get(pos));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemLongClick(int pos) {
        new OptionDialog(this, pos).show(this);
    }

    private void showVideoDetail(int pos) {
        // Converts bytes to MB rounded up to two decimals: 5,000,000 bytes is 4.768… MB, times 100
        // is 476.8…, ceil gives 477, shown as "4.77 MB".
        double size = Math.ceil(videos.get(pos).getSize() / 1024.0 / 1024.0 * 100.0) / 100.0;
        new DetailVideoDialog(this)
                .setName(videos.get(pos).getName())
                .setPath(videos.get(pos).getPath())
                .setDate(videos.get(pos).getDate())
                .setSize("" + size + " MB")
                .setBitrate(videos.get(pos).getBitrate())
                .setMimeType(videos.get(pos).getMimeType())
                .setResolution(videos.get(pos).getResolution())
                .show();
    }

    @Override
    public void onFirstOption(int pos) {
        playVideo(pos);
    }

    @Override
    public void onSecondOption(int pos) {
        shareVideo(pos);
    }

    private void shareVideo(int pos) {
        AppUtils.shareFile(this, videos.get(pos).getPath(), videos.get(pos).getName());
    }

    @Override
    public void onThirdOption(int pos) {
        showVideoDetail(pos);
    }

    @Override
    public void onFourthOption(int pos) {
        // The confirm dialog carries pos and returns it to onConfirm.
        new ConfirmDialog(
                this,
                videos.get(pos).getPath(),
                videos.get(pos).getPathThumbnail(),
                videos.get(pos).getName(),
                pos
        ).show(this);
    }

    @Override
    public void onConfirm(String absolutePath, String pathThumbnail, String name, int pos) {
        // Only pos is used here to find and delete the row; the path and name arguments are
        // ignored.
        deleteVideo(pos);
        updateEmptyView();
    }

    // ============================================================
    // CLIPBOARD
    // ============================================================

    private void checkClipboardUrl() {
        try {
            if (Hawk.get("click_browse_download") != null) {
                if (Hawk.<Boolean>get("click_browse_download")) {
                    txtNumberClipboard.setVisibility(View.GONE);
                } else {
                    txtNumberClipboard.setVisibility(View.VISIBLE);
                }
            } else {
                txtNumberClipboard.setVisibility(View.VISIBLE);
            }

            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // An empty clipboard leaves the paste button as it was.
            if (clipboard.getText() == null) {
                return;
            }

            // Seeds that key with an empty string so the comparison below never reads a missing
            // value.
            if (Hawk.get("https://www.facebook.com/") == null) {
                Hawk.put("https://www.facebook.com/", "");
            }

            String pasteUrl = clipboard.getText().toString();
            if (AppUtils.isFacebookUrl(pasteUrl)) {
                rlPasteUrl.setVisibility(View.VISIBLE);
                if (!pasteUrl.equals(Hawk.<String>get("https://www.facebook.com/"))) {
                    Hawk.put("click_browse_download", false);
                    txtNumberClipboard.setVisibility(View.VISIBLE);
                    // Dismissed first so only the dialog opened by the new decode stays on screen.
                    if (urlDialog != null) {
                        urlDialog.dismiss();
                    }
                    new HtmlEntityDecoder().decode(clipboardListener, pasteUrl);
                }
            } else {
                rlPasteUrl.setVisibility(View.GONE);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Toast.makeText(this, getResources().getString(R.string.dm), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A decode's start opens a new UrlDialog in state 1 with the clipboard text. Its result only
     * updates a dialog that already exists, moving it to state 2.
     */
    SelectionListener clipboardListener = new SelectionListener() {
        @Override
        public void onDecodeStart() {
            // Replaces urlDialog, so a later onDecodeSuccess updates this newest dialog.
            urlDialog = new UrlDialog(MainActivity.this);
            urlDialog.showState(1);

            // Reads the clipboard again instead of receiving the decoded text, so the dialog shows
            // whatever the clipboard holds at this moment.
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            String pasteUrl = clipboard.getText().toString();
            urlDialog.setUrlContent(pasteUrl);

            urlDialog.setListener(new UrlDialog.OnUrlDialogListener() {
                @Override
                public void onHowToCopy() {
                    startActivity(new Intent(MainActivity.this, TutorialPasteUrlActivity.class));
                }

                @Override
                public void onDownload() {
                    // Downloading counts as using the paste feature, so the badge stays hidden on
                    // later resumes.
                    Hawk.put("click_browse_download", true);
                    txtNumberClipboard.setVisibility(View.GONE);
                    if (clipboard.getText() == null) return;
                    Intent intent = new Intent(MainActivity.this, BrowseActivity.class);
                    // BrowseActivity receives the clipboard text as read at the time of the tap.
                    intent.putExtra("url_paste", clipboard.getText().toString());
                    startActivity(intent);
                }
            });
            urlDialog.show();
        }

        @Override
        public void onDecodeSuccess(DownloadItem downloadItem, boolean autoDownload) {
            // Guarded so a result with no open dialog is ignored.
            if (urlDialog != null) {
                urlDialog.showState(2);
                urlDialog.bindUrlInfo(downloadItem);
            }
        }
    };

    // ============================================================
    // RATING
    // ============================================================

    private void handleRating(RateDialog dialog) {
        // Ratings of 4 or 5 are sent with no feedback, the store page opens and the activity
        // finishes. Lower ratings replace the rate dialog with a feedback dialog: submit sends the
        // text and shows thanks, and "not now" sends only the rating and finishes. "IS_RATE" is
        // set true in both cases, so later back presses use the two-press exit.
        int rating = dialog.getRating();
        if (rating > 3) {
            submitRating(rating, "");
            String appPackageName = getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Opens this package's listing on the store site.
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
            startActivity(intent);
            finish();
        } else {
            dialog.dismiss();
            FeedbackDialog feedbackDialog = new FeedbackDialog(this);
            feedbackDialog.setListener(new FeedbackDialog.FeedbackListener() {
                @Override
                public void onSubmit() {
                    String feedback = feedbackDialog.getFeedbackText();
                    submitRating(rating, feedback);
                    showThanksDialog();
                }

                @Override
                public void onNotNow() {
                    submitRating(rating, "");
                    finish();
                }
            });
            feedbackDialog.show();
        }

        Hawk.put("IS_RATE", true);
    }

    private void submitRating(int rating, String feedback) {
        // AppHelper sends the rating and the feedback text; an empty string means the user gave no
        // feedback.
        AppHelper.sendRating(this, rating, feedback);
    }

    private void showThanksDialog() {
        ThanksRateDialog dialog = new ThanksRateDialog(this);
        // Closing the thanks dialog finishes the activity.
        dialog.setListener(this::finish);
        dialog.show();
    }
}
