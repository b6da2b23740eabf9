/*
 * Presents a cancelable dialog for a pasted link, with three panels: no link, loading with shimmer
 * placeholders, and loaded with title and thumbnail. Callers drive it with showState,
 * setUrlContent and bindUrlInfo. The three ripple buttons all route through onComplete, which
 * calls the OnUrlDialogListener for download and how-to-copy and then dismisses. On each dismissal
 * the current clipboard text is saved through Hawk.
 */
package com.brivivel.fbvideodownloader.forfacebook.ui.dialog;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.andexert.library.RippleView;
import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.brivivel.fbvideodownloader.forfacebook.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;

import unnamed.BaseDialog;
import unnamed.DownloadItem;

public class UrlDialog extends BaseDialog implements RippleView.OnRippleCompleteListener {
    @BindView(R.id.btn_how_to_copy)
    RippleView btnHowToCopy;

    @BindView(R.id.rl_no_url)
    RelativeLayout rlNoUrl;
    @BindView(R.id.sfl_icon)
    ShimmerFrameLayout sflIcon;
    @BindView(R.id.riv_icon)
    RoundedImageView rivIcon;
    @BindView(R.id.sfl_url_title)
    ShimmerFrameLayout sflUrlTitle;
    @BindView(R.id.txt_url_title)
    TextView txtUrlTitle;
    @BindView(R.id.txt_url_content)
    TextView txtUrlContent;
    @BindView(R.id.btn_cancel)
    RippleView btnCancel;
    @BindView(R.id.btn_download)
    RippleView btnDownload;
    @BindView(R.id.ll_loaded_url)
    LinearLayout llLoadedUrl;
    @BindView(R.id.ll_loading_url)
    LinearLayout llLoadingUrl;
    @BindView(R.id.rl_load_url)
    RelativeLayout rlLoadUrl;
    private OnUrlDialogListener listener;

    public UrlDialog(Context context) {
        super(context);
        setCancelable(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_url;
    }

    @Override
    public void initViews() {
        // Registered here so the clipboard snapshot is taken however the dialog closes, including
        // a back-key cancel, since the dialog is cancelable.
        setOnDismissListener(this::onDismiss);
    }

    private void onDismiss(DialogInterface dialogInterface) {
        // Any failure is caught and only logged, so it does not stop the dismissal. One such
        // failure is a clipboard with no text, where getText returns null.
        try {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Stores the text under a fixed string key and overwrites whatever was saved there
            // before.
            Hawk.put("https://www.facebook.com/", clipboard.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListeners() {
        btnHowToCopy.setOnRippleCompleteListener(this);
        btnCancel.setOnRippleCompleteListener(this);
        btnDownload.setOnRippleCompleteListener(this);
    }

    /**
     * State 1 shows loading, 2 shows loaded and 3 shows no link. Any other value leaves the views
     * as they are.
     */
    public void showState(int state) {
        switch (state) {
            case 3:
                showNoUrl();
                break;
            case 1:
                showLoadingUrl();
                break;
            case 2:
                showLoadedUrl();

                break;
        }
    }

    public void setUrlContent(String urlContent) {
        txtUrlContent.setText(urlContent);
    }

    /**
     * The item's thumbnail URL must be non-null. An empty thumbnail URL falls back to the default
     * image.
     */
    public void bindUrlInfo(DownloadItem item) {
        final String videoTitle = item.getTitle();
        txtUrlTitle.setText(videoTitle);


        //hiển thị ảnh thu nhỏ
        if (!item.getThumbnailUrl().isEmpty()) {
            final String thumbnailUrl = item.getThumbnailUrl();

            // Without an owner activity no image is loaded and the previous one stays in place.
            // Using the application context keeps the Glide request off the activity's lifecycle.
            if (getOwnerActivity() != null) {
                Glide.with(getOwnerActivity().getApplicationContext())
                        .load(Uri.parse(thumbnailUrl))
                        .into(rivIcon);
            }
        } else {
            if (getOwnerActivity() != null) {
                Glide.with(getOwnerActivity().getApplicationContext())
                        .load(R.drawable.img_default_thumbnail)
                        .into(rivIcon);
            }
        }


    }

    private void showNoUrl() {
        rlNoUrl.setVisibility(View.VISIBLE);
        rlLoadUrl.setVisibility(View.GONE);
    }

    private void showLoadedUrl() {
        rlLoadUrl.setVisibility(View.VISIBLE);
        llLoadedUrl.setVisibility(View.VISIBLE);
        llLoadingUrl.setVisibility(View.GONE);

        rlNoUrl.setVisibility(View.GONE);

        // Hides and stops both shimmer placeholders once real content is shown.
        sflIcon.setVisibility(View.GONE);
        sflUrlTitle.setVisibility(View.GONE);

        sflIcon.stopShimmer();
        sflUrlTitle.stopShimmer();
    }

    private void showLoadingUrl() {
        rlLoadUrl.setVisibility(View.VISIBLE);
        llLoadingUrl.setVisibility(View.VISIBLE);

        sflIcon.setVisibility(View.VISIBLE);
        sflUrlTitle.setVisibility(View.VISIBLE);

        // The placeholders keep animating until showLoadedUrl stops them.
        sflIcon.startShimmer();
        sflUrlTitle.startShimmer();

        llLoadedUrl.setVisibility(View.GONE);
        rlNoUrl.setVisibility(View.GONE);

    }

    public void setListener(OnUrlDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Dispatches on the view id of whichever of the three registered buttons finished its ripple.
     * Cancel only dismisses, while download and how-to-copy call the listener first, so a listener
     * must be set before those are pressed.
     */
    @Override
    public void onComplete(RippleView rippleView) {
        switch (rippleView.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_download:
                listener.onDownload();
                dismiss();
                break;
            case R.id.btn_how_to_copy:
                listener.onHowToCopy();
                dismiss();
                break;
        }
    }

    public interface OnUrlDialogListener {
        void onHowToCopy();

        void onDownload();
    }

}
