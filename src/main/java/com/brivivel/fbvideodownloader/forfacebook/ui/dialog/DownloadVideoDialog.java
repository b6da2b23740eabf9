/*
 * Offers the download choices for one video: a standard download whose size label is fetched in
 * the background, HD and audio downloads that require premium status, a watch option and a native
 * ad slot. The constructor starts both background jobs before the dialog is shown. SizeFetcher
 * updates the standard label, and for premium users HdLinkCrawlTask fills hdLink and audioLink and
 * moves each option between a loading, a ready and a disabled look. Clicks go through onClick to
 * DownloadListener. Non-premium users get an offer flow, and its callback rebuilds the locked
 * options.
 */
package com.brivivel.fbvideodownloader.forfacebook.ui.dialog;

import android.app.Activity;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.brivivel.fbvideodownloader.forfacebook.R;
import com.brivivel.fbvideodownloader.forfacebook.model.VideoCrawInfo;
import com.jcminarro.roundkornerlayout.RoundKornerRelativeLayout;

import unnamed.AdManager;
import unnamed.BaseDialog;
import unnamed.BillingManager;
import unnamed.HdLinkCrawlTask;
import unnamed.OfferFlow;
import unnamed.SizeFetcher;

public class DownloadVideoDialog extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.dw)
    ImageView imvHdDownload;
    @BindView(R.id.dx)
    ImageView imvLockHdDownload;
    @BindView(R.id.fw)
    LottieAnimationView lottieHdDownload;
    @BindView(R.id.jx)
    TextView txtHdDownload;
    @BindView(R.id.ka)
    TextView txtSdDownload;
    @BindView(R.id.dv)
    ImageView imvDownloadAudio;
    @BindView(R.id.imv_lock_audio_download)
    ImageView imvLockAudioDownload;
    @BindView(R.id.fv)
    LottieAnimationView lottieDownloadAudio;
    @BindView(R.id.ju)
    TextView txtDownloadAudio;


    @BindView(R.id.an)
    RelativeLayout btnDownload;
    @BindView(R.id.bd)
    RelativeLayout btnWatch;
    @BindView(R.id.ap)
    RelativeLayout btnDownloadHd;
    @BindView(R.id.ao)
    RelativeLayout btnDownloadAudio;

    @BindView(R.id.hb)
    RoundKornerRelativeLayout rlAd;

    /**
     * Receives every click outcome; it has no default, so setListener must run before any button
     * is pressed.
     */
    private DownloadListener listener;
    private String tag = "DownloadVideoDialog";
    /**
     * Empty until a crawl succeeds; onClick treats an empty link as not ready and keeps the dialog
     * open.
     */
    private String hdLink = "";
    private String audioLink = "";
    /**
     * The link passed in as extractedUrl, kept so the crawl can be repeated after an unlock offer.
     */
    private final String sourceUrl;
    /**
     * Held for OfferFlow, which takes an Activity rather than the dialog's context.
     */
    private Activity activity;

    /**
     * loadDownloadInfo touches the view fields right away, so they must already be bound when
     * super returns.
     */
    public DownloadVideoDialog(Activity activity, String sdUrl, String extractedUrl) {
        super(activity);
        setCancelable(true);

        this.sourceUrl = extractedUrl;
        this.activity = activity;

        loadSdDownloadInfo(sdUrl);
        loadDownloadInfo(extractedUrl);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public void initViews() {

        // Plays both loading animations at 1.2 times normal speed.
        lottieHdDownload.setSpeed(1.2f);
        lottieDownloadAudio.setSpeed(1.2f);
    }

    @Override
    public void initListeners() {
        // Only two buttons are wired here; the HD and audio buttons get their listener in
        // loadDownloadInfo.
        btnWatch.setOnClickListener(this);
        btnDownload.setOnClickListener(this);
    }

    private void loadSdDownloadInfo(String sdUrl) {
        // Runs on the shared thread pool, so it can overlap with the HD crawl started right after
        // it.
        new SizeFetcher(this::showSdSize).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, sdUrl);
    }

    private void showSdSize(String sizeText) {
        // A null size leaves out the suffix. For "8.4 MB" the label becomes the resource text
        // followed by " (8.4 MB)". A missing resource is only logged, and the old text stays.
        try {
            String sizeFormatted = "";
            if (sizeText != null) {
                sizeFormatted = " (" + sizeText + ")";
            }
            txtSdDownload.setText(getContext().getResources().getString(R.string.ez) + sizeFormatted);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    private void loadDownloadInfo(String sourceLink) {
        // Set on every call, including the repeat from refreshLockIcons, so the locked buttons
        // still open the offer.
        btnDownloadHd.setOnClickListener(this);
        btnDownloadAudio.setOnClickListener(this);

        // Without premium the HD and audio options stay locked and no links are crawled
        if (!BillingManager.isProUser(getContext())) {
            txtHdDownload.setText(getContext().getResources().getString(R.string.cy));
            imvHdDownload.setVisibility(View.VISIBLE);
            imvLockHdDownload.setVisibility(BillingManager.isProUser(getContext()) ? View.GONE : View.VISIBLE);
            lottieHdDownload.setVisibility(View.INVISIBLE);

            txtDownloadAudio.setText(getContext().getResources().getString(R.string.a8));
            imvDownloadAudio.setVisibility(View.VISIBLE);
            imvLockAudioDownload.setVisibility(BillingManager.isProUser(getContext()) ? View.GONE : View.VISIBLE);
            lottieDownloadAudio.setVisibility(View.INVISIBLE);
            // Returning here means no crawl starts, and hdLink and audioLink stay empty.
            return;
        }

        // The callbacks write hdLink and audioLink, which onClick reads, so a click before
        // onSuccess finds them empty.
        HdLinkCrawlTask crawler = new HdLinkCrawlTask(new HdLinkCrawlTask.Listener() {
            @Override
            public void onStart() {
                // Both options swap their icon for the loading animation while the crawl runs.
                txtHdDownload.setText(getContext().getResources().getString(R.string.cz));
                imvHdDownload.setVisibility(View.INVISIBLE);
                imvLockHdDownload.setVisibility(View.INVISIBLE);
                lottieHdDownload.setVisibility(View.VISIBLE);

                btnDownloadAudio.setVisibility(View.VISIBLE);
                txtDownloadAudio.setText(getContext().getResources().getString(R.string.a_));
                imvDownloadAudio.setVisibility(View.INVISIBLE);
                lottieDownloadAudio.setVisibility(View.VISIBLE);

                imvLockHdDownload.setVisibility(BillingManager.isProUser(getContext()) ? View.GONE : View.VISIBLE);
                imvLockAudioDownload.setVisibility(BillingManager.isProUser(getContext()) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onSuccess(VideoCrawInfo hdInfo, VideoCrawInfo audioInfo) {
                try {
                    // hdInfo is dereferenced directly, so on success it has to be non-null; only
                    // audioInfo may be null.
                    hdLink = hdInfo.getDownloadLink();
                    String hdSizeFormatted = "";
                    if (hdInfo.getSize() != null) {
                        hdSizeFormatted = " (" + hdInfo.getSize() + ")";
                    }
                    txtHdDownload.setText(getContext().getResources().getString(R.string.cy) + hdSizeFormatted);
                    imvHdDownload.setVisibility(View.VISIBLE);
                    imvLockHdDownload.setVisibility(BillingManager.isProUser(getContext()) ? View.GONE : View.VISIBLE);
                    lottieHdDownload.setVisibility(View.INVISIBLE);

                    // A missing audio track disables only the audio option; the HD option stays
                    // ready.
                    if (audioInfo == null) {
                        disableAudioDownload();
                        return;
                    }
                    audioLink = audioInfo.getDownloadLink();
                    String audioSizeFormatted = "";
                    if (audioInfo.getSize() != null) {
                        audioSizeFormatted = " (" + audioInfo.getSize() + ")";
                    }
                    txtDownloadAudio.setText(getContext().getResources().getString(R.string.a8) + audioSizeFormatted);
                    imvDownloadAudio.setVisibility(View.VISIBLE);
                    lottieDownloadAudio.setVisibility(View.INVISIBLE);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                // A failed crawl disables both options, so neither can be clicked afterwards.
                try {
                    disableHdDownload();
                    disableAudioDownload();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        crawler.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, sourceLink);

    }

    /**
     * Disabling is final for this dialog: nothing here re-enables the button, even when
     * loadDownloadInfo runs again.
     */
    private void disableHdDownload() {
        btnDownloadHd.setEnabled(false);
        btnDownloadHd.setBackgroundResource(R.drawable.bg);
        txtHdDownload.setText(getContext().getResources().getString(R.string.d0));
        imvHdDownload.setVisibility(View.INVISIBLE);
        imvLockHdDownload.setVisibility(View.INVISIBLE);
        lottieHdDownload.setVisibility(View.INVISIBLE);
    }

    private void disableAudioDownload() {
        btnDownloadAudio.setEnabled(false);
        btnDownloadAudio.setBackgroundResource(R.drawable.bg);
        txtDownloadAudio.setText(getContext().getResources().getString(R.string.aa));
        imvDownloadAudio.setVisibility(View.INVISIBLE);
        lottieDownloadAudio.setVisibility(View.INVISIBLE);
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void showDialog(boolean disableWatch) {
        // disableWatch hides the watch button before the dialog is shown; the ad is requested
        // again on each call.
        if (disableWatch) {
            btnWatch.setVisibility(View.GONE);
        }

        loadResolutionAd();
        show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Standard download and watch always close the dialog; HD and audio close it only when
            // their link is ready.
            case R.id.an: {
                listener.onDownloadRequested();
                dismiss();
                break;
            }
            case R.id.ap: {
                if (BillingManager.isProUser(getContext())) {
                    // A premium user who clicks before the crawl finishes gets no response,
                    // because hdLink is still empty.
                    if (!hdLink.isEmpty()) {
                        listener.onHdDownloadRequested(hdLink);
                        dismiss();
                    }
                } else {
                    showUnlockOffer();
                }
                break;
            }
            case R.id.ao: {
                if (BillingManager.isProUser(getContext())) {
                    if (!audioLink.isEmpty()) {
                        listener.onAudioDownloadRequested(audioLink);
                        dismiss();
                    }
                } else {
                    showUnlockOffer();
                }
                break;
            }
            case R.id.bd: {
                listener.onWatchRequested();
                dismiss();
                break;
            }
        }
    }

    private void showUnlockOffer() {
        // refreshLockIcons is the callback handed to the offer flow; the string is the key passed
        // to show2.
        new OfferFlow(activity, this::refreshLockIcons).show2("offer_from_hd_download");
    }

    private void refreshLockIcons() {
        imvLockHdDownload.setVisibility(BillingManager.isProUser(getContext()) ? View.GONE : View.VISIBLE);
        imvLockAudioDownload.setVisibility(BillingManager.isProUser(getContext()) ? View.GONE : View.VISIBLE);
        // Re-runs the whole setup, so a user who became premium starts a fresh crawl of sourceUrl;
        // otherwise the locked look is set again.
        loadDownloadInfo(sourceUrl);
    }


    private void loadResolutionAd() {
        // The ad appears only if ads are enabled and shouldShowAd allows this key; markAdShown
        // then records the display under the same key.
        if (AdManager.isAdEnabled(getContext())) {
            String key = "_ad_resolution";
            if (AdManager.shouldShowAd(getContext(), key)) {
                AdManager.showNativeAd(getContext(), key, rlAd, R.layout.ba);
                AdManager.markAdShown(getContext(), key);
            }
        }
    }

    /**
     * The HD and audio callbacks receive the crawled link; the other two carry no data.
     */
    public interface DownloadListener {
        void onHdDownloadRequested(String hdLink);

        void onAudioDownloadRequested(String audioLink);

        void onWatchRequested();

        void onDownloadRequested();
    }

}
