/*
 * Binds four views from a layout to fields of the tutorial activity by resource id, then nulls
 * those fields on unbind; the constructor must run first, and unbind can succeed only once.
 */
package com.brivivel.fbvideodownloader.forfacebook.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.brivivel.fbvideodownloader.forfacebook.R;

import me.relex.circleindicator.CircleIndicator;

import butterknife.internal.Utils;

public class TutorialPasteUrlActivity_ViewBinding implements Unbinder {
  private TutorialPasteUrlActivity target;

  public TutorialPasteUrlActivity_ViewBinding(TutorialPasteUrlActivity target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts the view to the given class, failing with
    // the quoted field name if the view is missing.
    target.imgViewBackgroundFragmentMain = Utils.findRequiredViewAsType(source, R.id.dq, "field 'imgViewBackgroundFragmentMain'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.l4, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.ef, "field 'indicator'", CircleIndicator.class);
    target.txtTransactionFragment = Utils.findRequiredViewAsType(source, R.id.ki, "field 'txtTransactionFragment'", TextView.class);
  }

  @Override
  public void unbind() {
    TutorialPasteUrlActivity target = this.target;
    // A second unbind reaches this throw, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Releases this binding's hold on the activity, while the lines below release the activity's
    // hold on the views.
    this.target = null;

    target.imgViewBackgroundFragmentMain = null;
    target.viewPager = null;
    target.indicator = null;
    target.txtTransactionFragment = null;
  }
}
