/*
 * Declares a plain Dialog that holds two ripple button fields, later-update and update-now, which
 * its view binding class fills in.
 */
package com.brivivel.fbvideodownloader.forfacebook.ui.dialog;

import android.app.Dialog;

import butterknife.BindView;

import com.andexert.library.RippleView;
import com.brivivel.fbvideodownloader.forfacebook.R;

public class UpdateVersionDialog extends Dialog {
    @BindView(R.id.btn_layout_update_later)
    RippleView btnLayoutUpdateLater;
    @BindView(R.id.btn_layout_update_now)
    RippleView btnLayoutUpdateNow;

    protected UpdateVersionDialog() {
        super(null);
    }
}
