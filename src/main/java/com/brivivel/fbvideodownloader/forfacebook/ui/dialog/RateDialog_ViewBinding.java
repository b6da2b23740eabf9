/*
 * Looks up the four RateDialog views by id in the inflated layout, assigns them to the bound
 * fields, and clears them again on unbind. The listener and rating fields are not touched.
 */
package com.brivivel.fbvideodownloader.forfacebook.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.brivivel.fbvideodownloader.forfacebook.R;
import com.willy.ratingbar.ScaleRatingBar;

import butterknife.internal.Utils;

public class RateDialog_ViewBinding implements Unbinder {
    private RateDialog target;

    public RateDialog_ViewBinding(RateDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the quoted
        // field name goes into that error message.
        target.btnGive5Star = Utils.findRequiredViewAsType(source, R.id.btn_give_5_star, "field 'btnGive5Star'", TextView.class);
        target.btnNextTime = Utils.findRequiredViewAsType(source, R.id.btn_next_time, "field 'btnNextTime'", TextView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", ScaleRatingBar.class);
        target.imvLogo = Utils.findRequiredViewAsType(source, R.id.imv_logo, "field 'imvLogo'", ImageView.class);
    }

    @Override
    public void unbind() {
        RateDialog target = this.target;
        // A second unbind fails here instead of nulling the fields again, which holds because
        // target is cleared before the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnGive5Star = null;
        target.btnNextTime = null;
        target.ratingBar = null;

        target.imvLogo = null;
    }
}
