/*
 * Butter Knife binder for SettingActivity. The constructor fills each of the activity's 19 view
 * fields by looking up its id inside source, and unbind clears them again. Every lookup is
 * required, so a layout that lacks one of these ids, or holds a view of another type under it,
 * fails during binding rather than at first use. The binder keeps the target until unbind, which
 * may succeed only once.
 */
package com.brivivel.fbvideodownloader.forfacebook.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.andexert.library.RippleView;
import com.brivivel.fbvideodownloader.forfacebook.R;

import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can reach the fields; it is set to null on unbind, which marks the
   * bindings as cleared.
   */
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the field description, when the
    // id is absent or the view is not of the given class.
    target.txtLanguage1 = Utils.findRequiredViewAsType(source, R.id.kr, "field 'txtLanguage1'", TextView.class);
    target.whatNewSetting = Utils.findRequiredViewAsType(source, R.id.la, "field 'whatNewSetting'", TextView.class);
    target.txtLanguage = Utils.findRequiredViewAsType(source, R.id.kq, "field 'txtLanguage'", TextView.class);
    target.btnLanguage = Utils.findRequiredViewAsType(source, R.id.bj, "field 'btnLanguage'", RippleView.class);
    target.txtSettingsHowToUse = Utils.findRequiredViewAsType(source, R.id.kp, "field 'txtSettingsHowToUse'", TextView.class);
    target.txtSettingsPrivacy = Utils.findRequiredViewAsType(source, R.id.kw, "field 'txtSettingsPrivacy'", TextView.class);
    target.txtSettingsShare = Utils.findRequiredViewAsType(source, R.id.kx, "field 'txtSettingsShare'", TextView.class);
    target.txtSettingsGive = Utils.findRequiredViewAsType(source, R.id.kv, "field 'txtSettingsGive'", TextView.class);
    target.txtSettingsAbout = Utils.findRequiredViewAsType(source, R.id.ku, "field 'txtSettingsAbout'", TextView.class);
    target.btnRemoveAds = Utils.findRequiredViewAsType(source, R.id.b3, "field 'btnRemoveAds'", RippleView.class);
    target.btnBackSetting = Utils.findRequiredViewAsType(source, R.id.af, "field 'btnBackSetting'", ImageView.class);
    target.btnGive5Star = Utils.findRequiredViewAsType(source, R.id.as, "field 'btnGive5Star'", RippleView.class);
    target.btnShowTutorial = Utils.findRequiredViewAsType(source, R.id.ba, "field 'btnShowTutorial'", RippleView.class);
    target.btnPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.b2, "field 'btnPrivacyPolicy'", RippleView.class);
    target.btnShareToFriends = Utils.findRequiredViewAsType(source, R.id.b6, "field 'btnShareToFriends'", RippleView.class);
    target.btnShowAbout = Utils.findRequiredViewAsType(source, R.id.b7, "field 'btnShowAbout'", RippleView.class);
    target.nativeAdContainer = Utils.findRequiredViewAsType(source, R.id.g3, "field 'nativeAdContainer'", RelativeLayout.class);
    target.scvSetting = Utils.findRequiredViewAsType(source, R.id.hu, "field 'scvSetting'", ScrollView.class);
    // viewStatusBar is declared as a plain View, so it is fetched without a type check.
    target.viewStatusBar = Utils.findRequiredView(source, R.id.l7, "field 'viewStatusBar'");
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so that any later call fails the check above.
    this.target = null;

    // Each field is reset to null; code that touches these views after unbind will get null.
    target.txtLanguage1 = null;
    target.whatNewSetting = null;
    target.txtLanguage = null;
    target.btnLanguage = null;
    target.txtSettingsHowToUse = null;
    target.txtSettingsPrivacy = null;
    target.txtSettingsShare = null;
    target.txtSettingsGive = null;
    target.txtSettingsAbout = null;
    target.btnRemoveAds = null;
    target.btnBackSetting = null;
    target.btnGive5Star = null;
    target.btnShowTutorial = null;
    target.btnPrivacyPolicy = null;
    target.btnShareToFriends = null;
    target.btnShowAbout = null;
    target.nativeAdContainer = null;
    target.scvSetting = null;
    target.viewStatusBar = null;
  }
}
