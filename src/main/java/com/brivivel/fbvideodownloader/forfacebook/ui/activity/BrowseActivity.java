/*
 * Runs an in-app Facebook browser that turns video taps and direct .mp4 page loads into download
 * offers. After each resource load, the WebViewClient injects JavaScript that rewrites inline
 * video elements so a tap calls processVideo through the "FBDownloader" bridge. processVideo saves
 * the source and name in Hawk, then opens DownloadVideoDialog on the UI thread. The dialog's
 * choices start a download through VideoDownloader and look up the video for TrackingTask.
 * onResume also checks the clipboard for a Facebook link and offers it in UrlDialog. The last
 * visited address is stored under "ADDRESS_BROWSE" and reloaded on the next start.
 */
package com.brivivel.fbvideodownloader.forfacebook.ui.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.brivivel.fbvideodownloader.forfacebook.R;
import com.brivivel.fbvideodownloader.forfacebook.ui.dialog.DownloadVideoDialog;
import com.brivivel.fbvideodownloader.forfacebook.ui.dialog.UrlDialog;
import com.orhanobut.hawk.Hawk;

import java.io.File;

import unnamed.AdManager;
import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.DownloadItem;
import unnamed.HtmlEntityDecoder;
import unnamed.SelectionListener;
import unnamed.TrackingTask;
import unnamed.VideoDownloader;

public class BrowseActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.l_)
    WebView webViewFacebook;
    @BindView(R.id.ae)
    LinearLayout btnBackBrowse;
    @BindView(R.id.av)
    LinearLayout btnNextBrowse;
    @BindView(R.id.aj)
    ImageView btnCloseBrowse;
    @BindView(R.id.at)
    ImageView btnHomeBrowse;
    @BindView(R.id.ay)
    ImageView btnPasteUrl;
    @BindView(R.id.jz)
    TextView txtLinkWeb;
    @BindView(R.id.k7)
    TextView txtNumberClipboard;
    @BindView(R.id.l7)
    View viewStatusBar;

    /**
     * One dialog instance is reused; showUrlDialog creates it on first use and swaps its listener
     * each time.
     */
    private UrlDialog urlDialog;

    /**
     * Set by processVideo. The standard-quality download reads it later, so a download uses the
     * most recent video reported.
     */
    private Uri videoUri;

    private VideoDownloader videoDownloader;
    /**
     * True only when the last finished page was a direct .mp4 URL. It is passed to the download
     * dialog.
     */
    private boolean videoDetected = false;

    /**
     * The back and forward arrows start dimmed until history exists. The downloader is created
     * before the WebView, because any video callback needs it. A "url_paste" extra, when present,
     * is loaded after setupWebView has already started loading the last saved address.
     */
    @Override
    public void initViews() {
        setupStatusBar(viewStatusBar);

        btnBackBrowse.setAlpha(0.5F);
        btnNextBrowse.setAlpha(0.5F);
        videoDownloader = new VideoDownloader(this);
        try {
            setupWebView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        showBrowseAds();
        clearBrowseAds();
        try {
            String paste = getIntent().getStringExtra("url_paste");
            if (paste == null) {
                return;
            }
            Toast.makeText(this, getResources().getString(R.string.av), Toast.LENGTH_LONG).show();
            webViewFacebook.loadUrl(paste);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListeners() {
        btnBackBrowse.setOnClickListener(this);
        btnNextBrowse.setOnClickListener(this);
        btnCloseBrowse.setOnClickListener(this);
        btnHomeBrowse.setOnClickListener(this);
        btnPasteUrl.setOnClickListener(this);
    }

    public void onResume() {
        super.onResume();
        if (Hawk.get("click_browse_download", false)) {
            txtNumberClipboard.setVisibility(View.GONE);
        } else {
            txtNumberClipboard.setVisibility(View.VISIBLE);
        }
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard.getText() == null) {
            txtNumberClipboard.setVisibility(View.GONE);
            return;
        }
        if (Hawk.get("https://www.facebook.com/") == null) {
            Hawk.put("https://www.facebook.com/", "");
        }
        String clipboardContent = "";
        if (clipboard.getText() != null) {
            clipboardContent = clipboard.getText().toString();
        }
        if (AppUtils.isFacebookUrl(clipboardContent)) {
            if (!clipboardContent.equals(Hawk.get("https://www.facebook.com/"))) {
                Hawk.put("click_browse_download", false);
                txtNumberClipboard.setVisibility(View.VISIBLE);
                // Any dialog already showing is dismissed before it is rebuilt for the new
                // clipboard text.
                if (urlDialog != null) {
                    urlDialog.dismiss();
                }
                showUrlDialog();
            }
        } else {
            txtNumberClipboard.setVisibility(View.GONE);
        }
    }

    void clearBrowseAds() {
        if (AdManager.isAdEnabled(this)) {
            AdManager.clearAd(this, "_ad_resolution");
            AdManager.clearAd(this, "_ad_downloading");
        }
    }

    void showBrowseAds() {
        if (AdManager.isAdEnabled(this)) {
            AdManager.loadAd(this, "_it_browser");
            AdManager.loadAd(this, "_it_pre_download");
        }
    }

    /**
     * Closing and then loading again leaves a fresh pre-download ad ready for the next download.
     */
    private void resetPreDownloadAd() {
        AdManager.closeAd(this, "_it_pre_download");
        AdManager.loadAd(this, "_it_pre_download");
    }

    private void hideBrowserAd() {
        AdManager.closeAd(this, "_it_browser");
    }

    /**
     * The back and forward buttons fade out when tapped. onLoadResource and onPageFinished later
     * set their alpha from the WebView history. Close returns RESULT_OK to the caller.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.aj:
                hideBrowserAd();
                setResult(Activity.RESULT_OK);
                finish();
                return;
            case R.id.at:
                webViewFacebook.loadUrl("https://www.facebook.com/");
                return;
            case R.id.av:
                AppUtils.fadeOut(btnNextBrowse);
                webViewFacebook.goForward();
                return;
            case R.id.ay:
                Hawk.put("click_browse_download", true);
                txtNumberClipboard.setVisibility(View.GONE);
                showUrlDialog();
                return;
            case R.id.ae:
                AppUtils.fadeOut(btnBackBrowse);
                webViewFacebook.goBack();
                return;
            default:
                return;
        }
    }

    /**
     * Dialog states follow the clipboard: state 3 when it is empty or not a Facebook link, state 1
     * while HtmlEntityDecoder works, and state 2 with the decoded item bound on success. Choosing
     * download loads the clipboard link in the WebView, where onPageFinished can detect an .mp4
     * URL.
     */
    private void showUrlDialog() {
        final ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (urlDialog == null) {
            urlDialog = new UrlDialog(this);
        }
        urlDialog.setListener(new UrlDialog.OnUrlDialogListener() {
            @Override
            public void onHowToCopy() {
                Intent intent = new Intent(BrowseActivity.this, TutorialPasteUrlActivity.class);
                startActivity(intent);
            }

            @Override
            public void onDownload() {
                Hawk.put("click_browse_download", true);
                txtNumberClipboard.setVisibility(View.GONE);
                Toast.makeText(BrowseActivity.this, getResources().getString(R.string.av), Toast.LENGTH_LONG).show();
                webViewFacebook.loadUrl(clipboard.getText().toString());
            }
        });
        if (clipboard.getText() == null) {
            urlDialog.showState(3);
            urlDialog.show();
            return;
        }
        String clipboardContent = clipboard.getText().toString();
        urlDialog.setUrlContent(clipboardContent);
        if (!AppUtils.isFacebookUrl(clipboardContent)) {
            urlDialog.showState(3);
        } else {
            HtmlEntityDecoder htmlEntityDecoder = new HtmlEntityDecoder();
            htmlEntityDecoder.decode(new SelectionListener() {
                @Override
                public void onDecodeStart() {
                    urlDialog.showState(1);
                }

                @Override
                public void onDecodeSuccess(DownloadItem item, boolean autoDownload) {
                    urlDialog.showState(2);
                    urlDialog.bindUrlInfo(item);
                }

            }, clipboardContent);
        }
        urlDialog.show();
    }

    /**
     * JavaScript must be enabled for the injected script and the bridge to work. A fixed Android
     * user-agent string is set on every request. Cookies are accepted and synced so the site's
     * session carries across loads. The WebView then opens the address saved under
     * "ADDRESS_BROWSE".
     */
    private void setupWebView() {
        webViewFacebook.setVerticalScrollBarEnabled(false);
        webViewFacebook.setHorizontalScrollBarEnabled(false);
        webViewFacebook.getSettings().setJavaScriptEnabled(true);
        webViewFacebook.getSettings().setPluginState(WebSettings.PluginState.ON);
        webViewFacebook.getSettings().setBuiltInZoomControls(true);
        webViewFacebook.getSettings().setDisplayZoomControls(true);
        webViewFacebook.getSettings().setUseWideViewPort(true);
        webViewFacebook.getSettings().setLoadWithOverviewMode(true);
        webViewFacebook.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 4.1.1; en-gb; Build/KLP) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Safari/534.30");

        // add javascript interface so js file we can click on video
        webViewFacebook.addJavascriptInterface(this, "FBDownloader");


        // onLoadResource runs for every resource, so the address bar, the saved address and the
        // arrow states stay current during a page load. The injection is also repeated there,
        // which lets video elements added later get patched too. The try block keeps a failure in
        // those UI steps from skipping the injection.
        webViewFacebook.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String resource) {
                try {
                    txtLinkWeb.setText(view.getOriginalUrl());
                    if (view.getOriginalUrl() != null && !Hawk.get("ADDRESS_BROWSE").equals(view.getOriginalUrl())) {
                        Hawk.put("ADDRESS_BROWSE", view.getOriginalUrl());
                        if (webViewFacebook.canGoBack()) {
                            btnBackBrowse.setAlpha(1.0F);
                        } else {
                            btnBackBrowse.setAlpha(0.5F);
                        }
                        if (webViewFacebook.canGoForward()) {
                            btnNextBrowse.setAlpha(1.0F);
                        } else {
                            btnNextBrowse.setAlpha(0.5F);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The script visits every div with data-sigil that contains "inlineVideo". It
                // deletes that attribute so the next injection skips the element, parses the
                // element's data-store JSON and sets an onClick that calls
                // FBDownloader.processVideo(src, videoID). The title argument therefore receives
                // the video id.
                webViewFacebook.loadUrl("javascript:(function prepareVideo() { var el = document.querySelectorAll('div[data-sigil]');for(var i=0;i<el.length; i++){var sigil = el[i].dataset.sigil;if(sigil.indexOf('inlineVideo') > -1){delete el[i].dataset.sigil;var jsonData = JSON.parse(el[i].dataset.store);console.log(el[i].dataset.store);el[i].setAttribute('onClick', 'FBDownloader.processVideo(\"'+jsonData['src']+'\",\"'+jsonData['videoID']+'\");');}}})()");
                webViewFacebook.loadUrl("javascript:( window.onload=prepareVideo;)()");

            }

            // For a URL such as ".../v/clip123.mp4?x=1", the title is the text between the last
            // "/" and the last ".", which gives "clip123". The video is offered at once with
            // videoDetected set to true.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (url.contains(".mp4?")) {
                    // video detected
                    String title = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
                    videoDetected = true;
                    processVideo(url, title);
                } else {
                    videoDetected = false;
                }
                if (!Hawk.get("ADDRESS_BROWSE").equals(url)) {
                    Hawk.put("ADDRESS_BROWSE", url);
                }
                if (webViewFacebook.canGoBack()) {
                    btnBackBrowse.setAlpha(1.0F);
                } else {
                    btnBackBrowse.setAlpha(0.5F);
                }
                if (webViewFacebook.canGoForward()) {
                    btnNextBrowse.setAlpha(1.0F);
                } else {
                    btnNextBrowse.setAlpha(0.5F);
                }
            }
        });

        String lastUrl = Hawk.get("ADDRESS_BROWSE");

        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieSyncManager.getInstance().startSync();
        webViewFacebook.loadUrl(lastUrl);
    }

    /**
     * The WebView calls bridge methods off the UI thread, so the dialog is posted with
     * runOnUiThread. Before that, the method creates the download directory (mkdir makes only the
     * final folder) and stores the name and source under "NAME_VIDEO" and "URI_VIDEO".
     */
    @JavascriptInterface
    public void processVideo(final String src, final String title) {
        File file = new File(AppConstants.downloadDir);
        if (!file.exists()) {
            file.mkdir();
        }
        videoUri = Uri.parse(src);
        Hawk.put("NAME_VIDEO", toFileName(title) + ".mp4");
        Hawk.put("URI_VIDEO", src);
        runOnUiThread(() -> showDownloadDialog(src, title));
    }

    /**
     * String.valueOf turns a null title into "null". Both separator replacements turn a title like
     * "a/b" into "a_b", so the title stays a single path segment.
     */
    private static String toFileName(String title) {
        return String.valueOf(title).replace(File.separatorChar, '_').replace('/', '_');
    }

    /**
     * Three kinds of download are offered. The standard one uses videoUri, HD adds an "HD_"
     * prefix, and audio saves "Audio_<title>.mp3" with the final flag set to false. After each
     * one, the video is looked up for tracking and the pre-download ad is reset. Watching plays
     * through VideoDownloader and clears the browse ads.
     */
    private void showDownloadDialog(String videoUrl, final String title) {
        DownloadVideoDialog downloadVideoDialog = new DownloadVideoDialog(this, videoUrl, title);
        downloadVideoDialog.setListener(new DownloadVideoDialog.DownloadListener() {
            @Override
            public void onWatchRequested() {
                videoDownloader.playVideo();
                clearBrowseAds();
            }

            @Override
            public void onDownloadRequested() {
                String fileName = toFileName(title) + ".mp4";
                String filePath = AppConstants.downloadDir + File.separator + fileName;
                videoDownloader.startDownload(videoUri, filePath, fileName, true);
                fetchVideoInfo(title);
                resetPreDownloadAd();
            }

            @Override
            public void onHdDownloadRequested(String hdSrc) {
                String fileName = "HD_" + toFileName(title) + ".mp4";
                String filePath = AppConstants.downloadDir + File.separator + fileName;
                videoDownloader.startDownload(Uri.parse(hdSrc), filePath, fileName, true);
                fetchVideoInfo(title);
                resetPreDownloadAd();
            }

            @Override
            public void onAudioDownloadRequested(String audioSrc) {
                String fileName = "Audio_" + toFileName(title) + ".mp3";
                String filePath = AppConstants.downloadDir + File.separator + fileName;
                videoDownloader.startDownload(Uri.parse(audioSrc), filePath, fileName, false);
                fetchVideoInfo(title);
                resetPreDownloadAd();
            }
        });
        // don't show the dialog while the activity is finishing
        if (!isFinishing()) {
            downloadVideoDialog.showDialog(videoDetected);
        }
    }

    private void fetchVideoInfo(String videoId) {
        String videoUrl = "https://www.facebook.com/" + videoId;
        HtmlEntityDecoder htmlEntityDecoder = new HtmlEntityDecoder();
        htmlEntityDecoder.decode(new SelectionListener() {
            @Override
            public void onDecodeSuccess(DownloadItem item, boolean autoDownload) {
                try {
                    String download = item.getFormats().get(0);
                    String thumb = item.getThumbnailUrl();
                    new TrackingTask().execute(download, videoId, thumb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDecodeStart() {

            }
        }, videoUrl);
    }

    @Override
    public int getLayoutId() {
        return R.layout.a5;
    }

    /**
     * Back steps through the WebView history first. The browser ad is closed, and the activity
     * finished, only when no history is left.
     */
    @Override
    public void onBackPressed() {
        if (webViewFacebook.canGoBack()) {
            webViewFacebook.goBack();
        } else {
            hideBrowserAd();
            finish();
        }
    }
}
