/*
 * Fills the nine view fields of DetailVideoDialog from a root view and nulls them again on unbind,
 * after which the dialog's setters can no longer be used.
 */
package com.brivivel.fbvideodownloader.forfacebook.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.brivivel.fbvideodownloader.forfacebook.R;

import butterknife.internal.Utils;

public class DetailVideoDialog_ViewBinding implements Unbinder {
    private DetailVideoDialog target;

    public DetailVideoDialog_ViewBinding(DetailVideoDialog target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing from source or the view has another class, so
        // a layout that lacks one of these views fails here rather than later in a setter.
        target.txtName = Utils.findRequiredViewAsType(source, R.id.ou, "field 'txtName'", TextView.class);
        target.txtPath = Utils.findRequiredViewAsType(source, R.id.p0, "field 'txtPath'", TextView.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.ok, "field 'txtDate'", TextView.class);
        target.txtSize = Utils.findRequiredViewAsType(source, R.id.p4, "field 'txtSize'", TextView.class);
        target.txtBitrate = Utils.findRequiredViewAsType(source, R.id.oi, "field 'txtBitrate'", TextView.class);
        target.txtMimeType = Utils.findRequiredViewAsType(source, R.id.ot, "field 'txtMimeType'", TextView.class);
        target.txtResolution = Utils.findRequiredViewAsType(source, R.id.p2, "field 'txtResolution'", TextView.class);
        // The separator is held as a plain View, so it uses the untyped lookup, which checks only
        // that the view is present.
        target.lineResolution = Utils.findRequiredView(source, R.id.i8, "field 'lineResolution'");
        target.llResolution = Utils.findRequiredViewAsType(source, R.id.io, "field 'llResolution'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DetailVideoDialog target = this.target;
        // Unbinding twice throws, because target is cleared before the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtName = null;
        target.txtPath = null;
        target.txtDate = null;
        target.txtSize = null;
        target.txtBitrate = null;
        target.txtMimeType = null;
        target.txtResolution = null;
        target.lineResolution = null;
        target.llResolution = null;
    }
}
