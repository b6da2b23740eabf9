/*
 * Looks up all twelve UrlDialog views by id in the inflated layout, checks each one's type, and
 * writes them into the dialog's fields. Unbind nulls them again, and the listener field is left
 * alone.
 */
package com.brivivel.fbvideodownloader.forfacebook.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.andexert.library.RippleView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.brivivel.fbvideodownloader.forfacebook.R;
import com.makeramen.roundedimageview.RoundedImageView;

import butterknife.internal.Utils;

public class UrlDialog_ViewBinding implements Unbinder {
    private UrlDialog target;

    public UrlDialog_ViewBinding(UrlDialog target, View source) {
        this.target = target;

        // Each call throws if the id is not in the layout or the view does not match the given
        // class, with the quoted field name in the error text. Binding stops at the first failure,
        // so the later fields stay unset.
        target.btnHowToCopy = Utils.findRequiredViewAsType(source, R.id.btn_how_to_copy, "field 'btnHowToCopy'", RippleView.class);
        target.rlNoUrl = Utils.findRequiredViewAsType(source, R.id.rl_no_url, "field 'rlNoUrl'", RelativeLayout.class);
        target.sflIcon = Utils.findRequiredViewAsType(source, R.id.sfl_icon, "field 'sflIcon'", ShimmerFrameLayout.class);
        target.rivIcon = Utils.findRequiredViewAsType(source, R.id.riv_icon, "field 'rivIcon'", RoundedImageView.class);
        target.sflUrlTitle = Utils.findRequiredViewAsType(source, R.id.sfl_url_title, "field 'sflUrlTitle'", ShimmerFrameLayout.class);
        target.txtUrlTitle = Utils.findRequiredViewAsType(source, R.id.txt_url_title, "field 'txtUrlTitle'", TextView.class);
        target.txtUrlContent = Utils.findRequiredViewAsType(source, R.id.txt_url_content, "field 'txtUrlContent'", TextView.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", RippleView.class);
        target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'btnDownload'", RippleView.class);
        target.llLoadedUrl = Utils.findRequiredViewAsType(source, R.id.ll_loaded_url, "field 'llLoadedUrl'", LinearLayout.class);
        target.llLoadingUrl = Utils.findRequiredViewAsType(source, R.id.ll_loading_url, "field 'llLoadingUrl'", LinearLayout.class);
        target.rlLoadUrl = Utils.findRequiredViewAsType(source, R.id.rl_load_url, "field 'rlLoadUrl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        UrlDialog target = this.target;
        // Holding the target in a local and clearing the field first means a second unbind throws
        // here rather than touching the dialog again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this every bound view field is null, so the dialog's view methods such as
        // showState must not run after unbind.
        target.btnHowToCopy = null;
        target.rlNoUrl = null;
        target.sflIcon = null;
        target.rivIcon = null;
        target.sflUrlTitle = null;
        target.txtUrlTitle = null;
        target.txtUrlContent = null;
        target.btnCancel = null;
        target.btnDownload = null;
        target.llLoadedUrl = null;
        target.llLoadingUrl = null;
        target.rlLoadUrl = null;
    }
}
