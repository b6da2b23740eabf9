package com.brivivel.fbvideodownloader.forfacebook.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.fbvideodownloader.forfacebook.R;

import unnamed.BaseDialog;

/**
 * Read-only detail sheet for one video. Each setter returns the dialog so the calls can be
 * chained.
 */
public class DetailVideoDialog extends BaseDialog {
    @BindView
    TextView txtName;
    @BindView
    TextView txtPath;
    @BindView
    TextView txtDate;
    @BindView
    TextView txtSize;
    @BindView
    TextView txtBitrate;
    @BindView
    TextView txtMimeType;
    @BindView
    TextView txtResolution;

    @BindView
    View lineResolution;
    @BindView
    LinearLayout llResolution;

    public DetailVideoDialog(Context context) {
        super(context);
        setCancelable(true);
    }

    public DetailVideoDialog setName(String name) {
        txtName.setText(name);
        return this;
    }

    public DetailVideoDialog setPath(String path) {
        // Shows only the parent folder, so "/a/b/c.mp4" becomes "/a/b" and "/c.mp4" becomes "". A
        // path with no "/" leaves the earlier text in place.
        if (path.contains("/")) {
            String result = path.substring(0, path.lastIndexOf("/"));
            txtPath.setText(result);
        }
        return this;
    }

    public DetailVideoDialog setDate(String date) {
        txtDate.setText(date);
        return this;
    }

    public DetailVideoDialog setSize(String size) {
        txtSize.setText(size);
        return this;
    }

    public DetailVideoDialog setBitrate(String bitrate) {
        txtBitrate.setText(bitrate);
        return this;
    }

    public DetailVideoDialog setMimeType(String mimeType) {
        txtMimeType.setText(mimeType);
        return this;
    }

    public DetailVideoDialog setResolution(String resolution) {
        // A null or empty value hides both the row and its divider line. Nothing here shows them
        // again for a later value.
        if (resolution == null || resolution.isEmpty()) {
            lineResolution.setVisibility(View.GONE);
            llResolution.setVisibility(View.GONE);
        } else {
            txtResolution.setText(resolution);
        }
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ag;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }
}
