/*
 * Butter Knife binder for TipActivity. It resolves viewPager, indicator, the background image and
 * the bottom text from source as required, type-checked views, and unbind releases them, failing
 * with IllegalStateException if called twice.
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

public class TipActivity_ViewBinding implements Unbinder {
  private TipActivity target;

  public TipActivity_ViewBinding(TipActivity target, View source) {
    this.target = target;

    // A lookup fails with IllegalStateException when the layout lacks the id or the view has
    // another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.l4, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.ef, "field 'indicator'", CircleIndicator.class);
    target.imgViewBackgroundFragmentMain = Utils.findRequiredViewAsType(source, R.id.dq, "field 'imgViewBackgroundFragmentMain'", ImageView.class);
    target.txtTransactionFragment = Utils.findRequiredViewAsType(source, R.id.ki, "field 'txtTransactionFragment'", TextView.class);
  }

  @Override
  public void unbind() {
    TipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat unbind hit the check above.
    this.target = null;

    target.viewPager = null;
    target.indicator = null;
    target.imgViewBackgroundFragmentMain = null;
    target.txtTransactionFragment = null;
  }
}
