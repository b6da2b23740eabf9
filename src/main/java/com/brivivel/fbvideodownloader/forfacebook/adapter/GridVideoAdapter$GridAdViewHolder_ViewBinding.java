/*
 * Attaches the ad-row holder's four views, found in the inflated row by resource id, and detaches
 * them again. The constructor fills the holder's fields at once and throws when a required view is
 * absent or of another type; unbind clears them and may run only once per binding.
 */
package com.brivivel.fbvideodownloader.forfacebook.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.brivivel.fbvideodownloader.forfacebook.R;
import com.brivivel.fbvideodownloader.forfacebook.layout.SquareLayout;

import butterknife.internal.Utils;

public class GridVideoAdapter$GridAdViewHolder_ViewBinding implements Unbinder {
    private GridVideoAdapter.GridAdViewHolder target;

    public GridVideoAdapter$GridAdViewHolder_ViewBinding(GridVideoAdapter.GridAdViewHolder target, View source) {
        this.target = target;
        target.itemContainer = Utils.findRequiredViewAsType(source, R.id.ej, "field 'itemContainer'", LinearLayout.class);
        target.childItem1 = Utils.findRequiredViewAsType(source, R.id.bv, "field 'childItem1'", LinearLayout.class);
        target.childItem2 = Utils.findRequiredViewAsType(source, R.id.bw, "field 'childItem2'", LinearLayout.class);
        target.childItemAdContainer = Utils.findRequiredViewAsType(source, R.id.by, "field 'childItemAdContainer'", SquareLayout.class);
    }

    @Override
    public void unbind() {
        GridVideoAdapter.GridAdViewHolder holder = this.target;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields means a second unbind call hits the check above and
        // throws.
        this.target = null;
        holder.itemContainer = null;
        holder.childItem1 = null;
        holder.childItem2 = null;
        holder.childItemAdContainer = null;
    }
}
