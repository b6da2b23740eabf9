/*
 * Shows the progress of one running download and, once it has finished, lets the user watch or
 * share the saved file. The host feeds it through setVideoName, setProgress, setFileInfo and
 * setCompleted, and gets watch and share requests through ActionListener. isDismissed reports
 * whether dismiss has run. The constructor switches the texts for audio files and starts loading
 * the thumbnail, and initViews widens the window and may place a native ad.
 */
package com.brivivel.fbvideodownloader.forfacebook.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.andexert.library.RippleView;
import com.bumptech.glide.Glide;
import com.brivivel.fbvideodownloader.forfacebook.R;
import com.makeramen.roundedimageview.RoundedImageView;

import unnamed.AdManager;
import unnamed.BaseDialog;

public class DownloadVideoDialogV2 extends BaseDialog {

    @BindView(R.id.k3)
    ProgressBar pgbDownload;
    @BindView(R.id.pe)
    TextView txtDownloadProgress;
    @BindView(R.id.pg)
    TextView txtDownloadVideoName;
    @BindView(R.id.pf)
    TextView txtDownloadTitle;
    @BindView(R.id.kw)
    RoundedImageView rivDownloadThumb;
    @BindView(R.id.kv)
    RoundedImageView rivDownloadBg;

    @BindView(R.id.og)
    TextView tvWarning;
    @BindView(R.id.pr)
    TextView txtWatchVideo;

    @BindView(R.id.d_)
    RippleView btnDownloadClose;
    @BindView(R.id.db)
    RippleView btnDownloadWatch;
    @BindView(R.id.da)
    RippleView btnDownloadShare;

    @BindView(R.id.im)
    LinearLayout llDownloadWatchAndShare;

    @BindView(R.id.l8)
    RelativeLayout rlDownloadAds;

    /**
     * Set only by the overridden dismiss and never reset.
     */
    private boolean dismissed = false;
    private Uri videoUri;
    private String fileName;
    private String filePath;

    /**
     * Picks the audio or video texts in the constructor and in setCompleted, and is passed on to
     * the watch callback.
     */
    private boolean isVideo;

    private ActionListener listener;

    /**
     * Views are used in the constructor, so binding must be done when super returns. Audio
     * downloads swap the title, warning and watch texts for their audio versions.
     */
    public DownloadVideoDialogV2(Context context, Uri videoUri, boolean isVideo) {
        super(context);
        this.videoUri = videoUri;
        this.isVideo = isVideo;
        loadThumbnail();

        if (!isVideo) {
            txtDownloadTitle.setText(R.string.bl);
            tvWarning.setText(R.string.bq);
            txtWatchVideo.setText(R.string.br);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ai;
    }

    @Override
    public void initViews() {
        setupWindow();
        loadDownloadingAd();
    }

    @Override
    public void initListeners() {
        btnDownloadClose.setOnRippleCompleteListener(this::onCloseClicked);
        btnDownloadWatch.setOnRippleCompleteListener(this::onWatchClicked);
        btnDownloadShare.setOnRippleCompleteListener(this::onShareClicked);
    }

    private void onShareClicked(RippleView rippleView) {
        // Share passes path then name, while watch passes name then path. The listener must be set
        // before either button completes its ripple.
        listener.onShareRequested(filePath, fileName);
        dismiss();
    }

    private void onWatchClicked(RippleView rippleView) {
        listener.onWatchRequested(fileName, filePath, isVideo);
        dismiss();
    }

    private void onCloseClicked(RippleView rippleView) {
        dismiss();
    }

    @Override
    public void dismiss() {
        // Every close path in this class comes through here, including all three buttons.
        dismissed = true;
        super.dismiss();
    }

    public boolean isDismissed() {
        return dismissed;
    }

    private void setupWindow() {
        // Full width, height fitted to the content, and a transparent window background, so only
        // the layout's own drawing is visible.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void loadDownloadingAd() {
        if (AdManager.isAdEnabled(getContext())) {
            String key = "_ad_downloading";
            if (AdManager.shouldShowAd(getContext(), key)) {
                AdManager.showNativeAd(getContext(), key, rlDownloadAds, R.layout.bb);
                AdManager.markAdShown(getContext(), key);
            }
        }
    }

    private void loadThumbnail() {
        // The background always comes from a fixed drawable; only the thumbnail depends on
        // videoUri.
        Glide.with(getContext()).load(R.drawable.bj).into(rivDownloadBg);
        try {
            Glide.with(getContext()).load(videoUri).into(rivDownloadThumb);
        } catch (Throwable error) {
            error.printStackTrace();
            Glide.with(getContext()).load(R.drawable.em).into(rivDownloadThumb);
        }
    }

    public void setFileInfo(String filePath, String fileName) {
        this.filePath = filePath;
        this.fileName = fileName;
    }

    public void setListener(DownloadVideoDialogV2.ActionListener listener) {
        this.listener = listener;
    }

    public void setProgress(int progress) {
        // There is no range check: 42 sets the bar to 42 and the text to "42%", and the bar's own
        // maximum applies.
        pgbDownload.setProgress(progress);
        txtDownloadProgress.setText(progress + "%");
    }

    public void setVideoName(String name) {
        txtDownloadVideoName.setText(name);
    }

    public void setCompleted(boolean completed) {
        // true swaps in the finished title, hides the warning and the close button, and shows
        // watch and share. false brings close back and hides watch and share, leaving title and
        // warning as they are.
        if (completed) {
            if (isVideo) {
                txtDownloadTitle.setText(R.string.ge);
            } else {
                txtDownloadTitle.setText(R.string.a9);
            }
            tvWarning.setVisibility(View.GONE);
            btnDownloadClose.setVisibility(View.INVISIBLE);
            llDownloadWatchAndShare.setVisibility(View.VISIBLE);
        } else {
            btnDownloadClose.setVisibility(View.VISIBLE);
            llDownloadWatchAndShare.setVisibility(View.INVISIBLE);
        }
    }

    public interface ActionListener {
        void onShareRequested(String filePath, String fileName);

        void onWatchRequested(String fileName, String filePath, boolean isVideo);
    }

}
