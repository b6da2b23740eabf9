/*
 * Assigns the two UpdateVersionDialog ripple buttons from the layout by id and nulls them on
 * unbind. It attaches no listeners.
 */
package com.brivivel.fbvideodownloader.forfacebook.ui.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.andexert.library.RippleView;
import com.brivivel.fbvideodownloader.forfacebook.R;

import butterknife.internal.Utils;

public class UpdateVersionDialog_ViewBinding implements Unbinder {
    private UpdateVersionDialog target;

    public UpdateVersionDialog_ViewBinding(UpdateVersionDialog target, View source) {
        this.target = target;

        // The lookup throws if either id is missing or is not a RippleView, and names the field in
        // the message.
        target.btnLayoutUpdateLater = Utils.findRequiredViewAsType(source, R.id.btn_layout_update_later, "field 'btnLayoutUpdateLater'", RippleView.class);
        target.btnLayoutUpdateNow = Utils.findRequiredViewAsType(source, R.id.btn_layout_update_now, "field 'btnLayoutUpdateNow'", RippleView.class);
    }

    @Override
    public void unbind() {
        UpdateVersionDialog target = this.target;
        // Clearing target first makes a repeated unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnLayoutUpdateLater = null;
        target.btnLayoutUpdateNow = null;
    }
}
