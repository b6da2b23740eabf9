/*
 * Binds sixteen fields of a ProDialog, two of them lists, plus its priceInfoFormat string. Clicks
 * on the skip view go to onLaterClicked and clicks on the continue view go to onContinueClicked.
 * The constructor finds each view under the source view and keeps the two clickable views in their
 * own fields. unbind nulls the view fields, removes both click listeners and drops the target. It
 * may run only once.
 */
package com.brivivel.fbvideodownloader.forfacebook.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.brivivel.fbvideodownloader.forfacebook.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a repeated unbind throw.
   */
  private ProDialog target;

  /**
   * skipView and continueView hold the clickable views separately, so unbind can detach their
   * listeners after the matching target fields have been nulled.
   */
  private View skipView;

  private View continueView;

  /**
   * Any required lookup throws, naming the field, when its id is absent under source or the view
   * has a different type. The layout must therefore contain every id listed here.
   */
  public ProDialog_ViewBinding(final ProDialog target, View source) {
    this.target = target;

    View view;
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.en, "field 'ivBackground'", ImageView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.j9, "field 'tvAppName'", TextView.class);
    // findRequiredView followed by castView splits the lookup from the type check. The one View
    // found can then be stored on the target and also given a click listener.
    view = Utils.findRequiredView(source, R.id.jn, "field 'tvSkip' and method 'onLaterClicked'");
    target.tvSkip = Utils.castView(view, R.id.jn, "field 'tvSkip'", TextView.class);
    skipView = view;
    // Clicks pass through DebouncingOnClickListener. Skip clicks still end in onBackPressed, which
    // checks skipEnabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLaterClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.l8, "field 'viewpager'", LoopingViewPager.class);
    target.rlViewPager = Utils.findRequiredViewAsType(source, R.id.hm, "field 'rlViewPager'", RelativeLayout.class);
    target.llRow1 = Utils.findRequiredViewAsType(source, R.id.fq, "field 'llRow1'", LinearLayout.class);
    target.llRow2 = Utils.findRequiredViewAsType(source, R.id.fr, "field 'llRow2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.j_, "field 'tvContinue' and method 'onContinueClicked'");
    target.tvContinue = Utils.castView(view, R.id.j_, "field 'tvContinue'", TextView.class);
    continueView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on an earlier one, so a
    // quick double tap normally calls onContinueClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueClicked();
      }
    });
    target.tvPriceInfo = Utils.findRequiredViewAsType(source, R.id.jf, "field 'tvPriceInfo'", TextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.ex, "field 'layoutBottom'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.jo, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.ja, "field 'tvDesc'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.c7, "field 'contentView'", RelativeLayout.class);
    // Both lists keep the order of the ids in ProDialog's @BindViews annotations. Code that
    // indexes them depends on that order.
    target.layoutPros = Utils.listOf(new ViewGroup[]{
        Utils.findRequiredViewAsType(source, R.id.f0, "field 'layoutPros'", ViewGroup.class),
        Utils.findRequiredViewAsType(source, R.id.f1, "field 'layoutPros'", ViewGroup.class),
        Utils.findRequiredViewAsType(source, R.id.f2, "field 'layoutPros'", ViewGroup.class),
        Utils.findRequiredViewAsType(source, R.id.f3, "field 'layoutPros'", ViewGroup.class),
        Utils.findRequiredViewAsType(source, R.id.f4, "field 'layoutPros'", ViewGroup.class),
        Utils.findRequiredViewAsType(source, R.id.f5, "field 'layoutPros'", ViewGroup.class)});
    target.textViewPros = Utils.listOf(new TextView[]{
        Utils.findRequiredViewAsType(source, R.id.jg, "field 'textViewPros'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.jh, "field 'textViewPros'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.ji, "field 'textViewPros'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.jj, "field 'textViewPros'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.jk, "field 'textViewPros'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.jl, "field 'textViewPros'", TextView.class)});
    // Read once here from the source view's resources, and left in place by unbind.
    target.priceInfoFormat = source.getContext().getResources().getString(R.string.ed);
  }

  @Override
  public void unbind() {
    ProDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.tvAppName = null;
    target.tvSkip = null;
    target.toolbar = null;
    target.viewpager = null;
    target.rlViewPager = null;
    target.llRow1 = null;
    target.llRow2 = null;
    target.tvContinue = null;
    target.tvPriceInfo = null;
    target.layoutBottom = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.contentView = null;
    target.layoutPros = null;
    target.textViewPros = null;

    // Listeners are removed after the fields are nulled. Without this, a later click would call
    // into a ProDialog whose views are already null.
    skipView.setOnClickListener(null);
    skipView = null;
    continueView.setOnClickListener(null);
    continueView = null;
  }
}
