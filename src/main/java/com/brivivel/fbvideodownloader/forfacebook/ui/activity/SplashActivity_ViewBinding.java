/*
 * Butter Knife binder for SplashActivity. The constructor resolves the five view fields from
 * source, each required and type-checked, and unbind nulls them once, throwing
 * IllegalStateException on a repeat call.
 */
package com.brivivel.fbvideodownloader.forfacebook.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.brivivel.fbvideodownloader.forfacebook.R;

import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from the layout or the view
    // has a different type.
    target.imgViewBackground = Utils.findRequiredViewAsType(source, R.id.dp, "field 'imgViewBackground'", ImageView.class);
    target.imgLogoApp = Utils.findRequiredViewAsType(source, R.id.dn, "field 'imgLogoApp'", ImageView.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.bb, "field 'btnStart'", TextView.class);
    target.btnPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.b2, "field 'btnPrivacyPolicy'", TextView.class);
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.er, "field 'layoutInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.imgViewBackground = null;
    target.imgLogoApp = null;
    target.btnStart = null;
    target.btnPrivacyPolicy = null;
    target.layoutInfo = null;
  }
}
