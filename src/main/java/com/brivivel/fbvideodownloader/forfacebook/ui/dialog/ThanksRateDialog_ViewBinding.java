/*
 * Binds, and later clears, the single ripple button of ThanksRateDialog, found by id in the
 * inflated layout.
 */
package com.brivivel.fbvideodownloader.forfacebook.ui.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.andexert.library.RippleView;
import com.brivivel.fbvideodownloader.forfacebook.R;

import butterknife.internal.Utils;

public class ThanksRateDialog_ViewBinding implements Unbinder {
    private ThanksRateDialog target;

    public ThanksRateDialog_ViewBinding(ThanksRateDialog target, View source) {
        this.target = target;

        // Throws if the layout lacks this id or the view is not a RippleView.
        target.btnThanksOk = Utils.findRequiredViewAsType(source, R.id.btn_thanks_ok, "field 'btnThanksOk'", RippleView.class);
    }

    @Override
    public void unbind() {
        ThanksRateDialog target = this.target;
        // Calling unbind a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnThanksOk = null;
    }
}
