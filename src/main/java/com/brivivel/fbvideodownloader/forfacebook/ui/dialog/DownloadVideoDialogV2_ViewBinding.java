/*
 * Binds the thirteen view fields of DownloadVideoDialogV2 from a root view and nulls them again on
 * unbind. The lookup order differs from the field order in the dialog, which has no effect because
 * each lookup is independent.
 */
package com.brivivel.fbvideodownloader.forfacebook.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.andexert.library.RippleView;
import com.brivivel.fbvideodownloader.forfacebook.R;
import com.makeramen.roundedimageview.RoundedImageView;

import butterknife.internal.Utils;

public class DownloadVideoDialogV2_ViewBinding implements Unbinder {
    private DownloadVideoDialogV2 target;

    public DownloadVideoDialogV2_ViewBinding(DownloadVideoDialogV2 target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the named
        // class; the quoted field name goes into that error message.
        target.pgbDownload = Utils.findRequiredViewAsType(source, R.id.k3, "field 'pgbDownload'", ProgressBar.class);
        target.rivDownloadThumb = Utils.findRequiredViewAsType(source, R.id.kw, "field 'rivDownloadThumb'", RoundedImageView.class);
        target.txtDownloadProgress = Utils.findRequiredViewAsType(source, R.id.pe, "field 'txtDownloadProgress'", TextView.class);
        target.txtDownloadVideoName = Utils.findRequiredViewAsType(source, R.id.pg, "field 'txtDownloadVideoName'", TextView.class);
        // These three must really be RippleView instances, since the dialog sets ripple-complete
        // listeners on them.
        target.btnDownloadClose = Utils.findRequiredViewAsType(source, R.id.d_, "field 'btnDownloadClose'", RippleView.class);
        target.btnDownloadWatch = Utils.findRequiredViewAsType(source, R.id.db, "field 'btnDownloadWatch'", RippleView.class);
        target.btnDownloadShare = Utils.findRequiredViewAsType(source, R.id.da, "field 'btnDownloadShare'", RippleView.class);
        target.llDownloadWatchAndShare = Utils.findRequiredViewAsType(source, R.id.im, "field 'llDownloadWatchAndShare'", LinearLayout.class);
        target.rlDownloadAds = Utils.findRequiredViewAsType(source, R.id.l8, "field 'rlDownloadAds'", RelativeLayout.class);
        // The background and thumbnail images must be bound before the dialog's constructor calls
        // loadThumbnail.
        target.rivDownloadBg = Utils.findRequiredViewAsType(source, R.id.kv, "field 'rivDownloadBg'", RoundedImageView.class);
        target.txtDownloadTitle = Utils.findRequiredViewAsType(source, R.id.pf, "field 'txtDownloadTitle'", TextView.class);
        target.tvWarning = Utils.findRequiredViewAsType(source, R.id.og, "field 'tvWarning'", TextView.class);
        target.txtWatchVideo = Utils.findRequiredViewAsType(source, R.id.pr, "field 'txtWatchVideo'", TextView.class);
    }

    @Override
    public void unbind() {
        DownloadVideoDialogV2 target = this.target;
        // A second unbind throws, because target is nulled before the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the dialog's setters, such as setProgress, would hit null fields, so the
        // host must stop calling them once the binding is released.
        target.pgbDownload = null;
        target.rivDownloadThumb = null;
        target.txtDownloadProgress = null;
        target.txtDownloadVideoName = null;
        target.btnDownloadClose = null;
        target.btnDownloadWatch = null;
        target.btnDownloadShare = null;
        target.llDownloadWatchAndShare = null;
        target.rlDownloadAds = null;
        target.rivDownloadBg = null;
        target.txtDownloadTitle = null;
        target.tvWarning = null;
        target.txtWatchVideo = null;
    }
}
