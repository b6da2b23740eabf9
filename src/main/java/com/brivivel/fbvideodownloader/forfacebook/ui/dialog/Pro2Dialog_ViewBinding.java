/*
 * Binds the view fields, the textViewPros list and the priceInfoFormat string of a Pro2Dialog, and
 * sends clicks on the continue view to onContinueClicked. The constructor looks up every view
 * under the source view. unbind nulls the view fields, removes the click listener and forgets the
 * target, and may run only once.
 */
package com.brivivel.fbvideodownloader.forfacebook.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.brivivel.fbvideodownloader.forfacebook.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Pro2Dialog_ViewBinding implements Unbinder {
  private Pro2Dialog target;

  /**
   * Kept here so unbind can remove the click listener after tvContinue has been nulled on the
   * target.
   */
  private View continueView;

  public Pro2Dialog_ViewBinding(final Pro2Dialog target, View source) {
    this.target = target;

    View view;
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.en, "field 'ivBackground'", ImageView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.c7, "field 'contentView'", ViewGroup.class);
    target.tvPriceInfo = Utils.findRequiredViewAsType(source, R.id.jf, "field 'tvPriceInfo'", TextView.class);
    // The description names both the field and the method, so an exception for a missing view
    // points at both users of this id.
    view = Utils.findRequiredView(source, R.id.j_, "field 'tvContinue' and method 'onContinueClicked'");
    target.tvContinue = Utils.castView(view, R.id.j_, "field 'tvContinue'", TextView.class);
    continueView = view;
    // Clicks pass through DebouncingOnClickListener and reach onContinueClicked via doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueClicked();
      }
    });
    // The list keeps the order of the ids in the @BindViews annotation. Its fourth entry is the
    // same view as tvPriceInfo, so changes made across the list also reach the price line.
    target.textViewPros = Utils.listOf(new TextView[]{
        Utils.findRequiredViewAsType(source, R.id.jo, "field 'textViewPros'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.ja, "field 'textViewPros'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.j8, "field 'textViewPros'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.jf, "field 'textViewPros'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.jg, "field 'textViewPros'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.jh, "field 'textViewPros'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.ji, "field 'textViewPros'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.jj, "field 'textViewPros'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.jk, "field 'textViewPros'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.jl, "field 'textViewPros'", TextView.class)});
    // The string is read once, at bind time, from the source view's resources. It follows the
    // configuration active then and is not cleared in unbind.
    target.priceInfoFormat = source.getContext().getResources().getString(R.string.ed);
  }

  @Override
  public void unbind() {
    Pro2Dialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.contentView = null;
    target.tvPriceInfo = null;
    target.tvContinue = null;
    target.textViewPros = null;

    // Removing the listener stops a later click from calling onContinueClicked on a dialog whose
    // view fields are already null.
    continueView.setOnClickListener(null);
    continueView = null;
  }
}
