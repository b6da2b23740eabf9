/*
 * Fills the three-slot row holder's child layouts from the inflated row by resource id, throwing
 * when one is missing, and nulls them again on unbind.
 */
package com.brivivel.fbvideodownloader.forfacebook.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.brivivel.fbvideodownloader.forfacebook.R;

import butterknife.internal.Utils;

public class GridVideoAdapter$GridNormalViewHolder_ViewBinding implements Unbinder {
    private GridVideoAdapter.GridNormalViewHolder target;

    /**
     * The holder is kept so unbind can clear exactly the fields set here.
     */
    public GridVideoAdapter$GridNormalViewHolder_ViewBinding(GridVideoAdapter.GridNormalViewHolder target, View source) {
        this.target = target;
        target.childItem1 = Utils.findRequiredViewAsType(source, R.id.bv, "field 'childItem1'", LinearLayout.class);
        target.childItem2 = Utils.findRequiredViewAsType(source, R.id.bw, "field 'childItem2'", LinearLayout.class);
        target.childItem3 = Utils.findRequiredViewAsType(source, R.id.bx, "field 'childItem3'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GridVideoAdapter.GridNormalViewHolder holder = this.target;
        // A null target means unbind already ran, so a repeat call is rejected rather than
        // silently ignored.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        holder.childItem1 = null;
        holder.childItem2 = null;
        holder.childItem3 = null;
    }
}
