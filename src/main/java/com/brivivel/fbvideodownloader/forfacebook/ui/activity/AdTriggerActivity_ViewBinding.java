/*
 * Connects AdTriggerActivity's three annotated fields to views in the source root by id, and nulls
 * them again on unbind. The Butterknife required-view lookups throw if an id is absent from the
 * layout.
 */
package com.brivivel.fbvideodownloader.forfacebook.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.brivivel.fbvideodownloader.forfacebook.R;

import butterknife.internal.Utils;

public class AdTriggerActivity_ViewBinding implements Unbinder {
  private AdTriggerActivity target;

  public AdTriggerActivity_ViewBinding(AdTriggerActivity target, View source) {
    this.target = target;

    target.imvBackgroundAds = Utils.findRequiredViewAsType(source, R.id.ds, "field 'imvBackgroundAds'", ImageView.class);
    target.lottie = Utils.findRequiredViewAsType(source, R.id.fu, "field 'lottie'", LottieAnimationView.class);
    target.viewStatusBar = Utils.findRequiredView(source, R.id.l7, "field 'viewStatusBar'");
  }

  /**
   * The target is cleared before the fields are nulled, so a second call hits the null check and
   * throws.
   */
  @Override
  public void unbind() {
    AdTriggerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvBackgroundAds = null;
    target.lottie = null;
    target.viewStatusBar = null;
  }
}
