/*
 * Finds the three views of AboutDialog inside a given root view, stores them in the dialog's
 * fields, and clears those fields again on unbind.
 */
package com.brivivel.fbvideodownloader.forfacebook.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.brivivel.fbvideodownloader.forfacebook.R;

import butterknife.internal.Utils;

public class AboutDialog_ViewBinding implements Unbinder {
    private AboutDialog target;

    public AboutDialog_ViewBinding(AboutDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the requested
        // class, so the layout must contain all three.
        target.ivAppIcon = Utils.findRequiredViewAsType(source, R.id.hf, "field 'ivAppIcon'", ImageView.class);
        target.txtAppVersion = Utils.findRequiredViewAsType(source, R.id.oh, "field 'txtAppVersion'", TextView.class);
        target.btnCheckUpdate = Utils.findRequiredViewAsType(source, R.id.c7, "field 'btnCheckUpdate'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutDialog target = this.target;
        // A second unbind fails here, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAppIcon = null;
        target.txtAppVersion = null;
        target.btnCheckUpdate = null;
    }
}
