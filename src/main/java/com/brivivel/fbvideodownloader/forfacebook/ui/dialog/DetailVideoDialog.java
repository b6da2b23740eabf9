/*
 * Shows read-only details of one video file. Each setter writes one value into its text view and
 * returns the dialog, so calls can be chained before the dialog is shown. The view fields must
 * already be bound when the setters run. The resolution row is the one optional part and is hidden
 * when no resolution is given.
 */
package com.brivivel.fbvideodownloader.forfacebook.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.fbvideodownloader.forfacebook.R;

import unnamed.BaseDialog;

public class DetailVideoDialog extends BaseDialog {
    @BindView(R.id.ou)
    TextView txtName;
    @BindView(R.id.p0)
    TextView txtPath;
    @BindView(R.id.ok)
    TextView txtDate;
    @BindView(R.id.p4)
    TextView txtSize;
    @BindView(R.id.oi)
    TextView txtBitrate;
    @BindView(R.id.ot)
    TextView txtMimeType;
    @BindView(R.id.p2)
    TextView txtResolution;

    @BindView(R.id.i8)
    View lineResolution;
    @BindView(R.id.io)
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
        // Keeps only the directory part: "/sdcard/Movies/a.mp4" becomes "/sdcard/Movies". A path
        // without a slash leaves the previous text unchanged, and a null path throws.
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
        // Null or empty hides both the separator line and the row. Nothing here makes them visible
        // again, so a later non-empty call only sets the text of a hidden row.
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
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }
}
