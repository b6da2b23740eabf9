/*
 * Sets the feature row holder's icon and title views from the inflated row by resource id and
 * clears them on unbind; the constructor throws if either view is missing, and a second unbind
 * throws because target is already null.
 */
package com.brivivel.fbvideodownloader.forfacebook.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.brivivel.fbvideodownloader.forfacebook.R;

import butterknife.internal.Utils;

public class PlanFeatureAdapter$ItemHolder_ViewBinding implements Unbinder {
    private PlanFeatureAdapter.ItemHolder target;

    public PlanFeatureAdapter$ItemHolder_ViewBinding(PlanFeatureAdapter.ItemHolder target, View source) {
        this.target = target;
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ep, "field 'ivIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.jo, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        PlanFeatureAdapter.ItemHolder holder = this.target;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        holder.ivIcon = null;
        holder.tvTitle = null;
    }
}
