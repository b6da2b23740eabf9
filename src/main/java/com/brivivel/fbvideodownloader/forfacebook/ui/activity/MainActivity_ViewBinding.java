/*
 * Connects MainActivity's view fields to its inflated layout, then releases them. The constructor
 * looks up each view in source by resource id and stores it in the field with the same name on the
 * activity. unbind sets every one of those fields back to null and drops the target. The layout
 * must be inflated before the constructor runs. unbind works once per binder.
 */
package com.brivivel.fbvideodownloader.forfacebook.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.brivivel.fbvideodownloader.forfacebook.R;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets this to null, which is how a second
   * unbind call is detected.
   */
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in source or the view is not of the given
    // class, and the quoted field description is used in that error message.
    target.btnBrowseFacebook = Utils.findRequiredViewAsType(source, R.id.ag, "field 'btnBrowseFacebook'", Button.class);
    target.btnPermission = Utils.findRequiredViewAsType(source, R.id.az, "field 'btnPermission'", Button.class);
    target.btnShowTutorial = Utils.findRequiredViewAsType(source, R.id.ba, "field 'btnShowTutorial'", Button.class);
    target.btnSettingMain = Utils.findRequiredViewAsType(source, R.id.b4, "field 'btnSettingMain'", ImageView.class);
    target.recyclerViewVideo = Utils.findRequiredViewAsType(source, R.id.gr, "field 'recyclerViewVideo'", RecyclerView.class);
    target.linearLayoutPermission = Utils.findRequiredViewAsType(source, R.id.fd, "field 'linearLayoutPermission'", LinearLayout.class);
    target.linearLayoutNoVideo = Utils.findRequiredViewAsType(source, R.id.fc, "field 'linearLayoutNoVideo'", LinearLayout.class);
    target.llBrowse = Utils.findRequiredViewAsType(source, R.id.fh, "field 'llBrowse'", LinearLayout.class);
    target.pgbReadMetaData = Utils.findRequiredViewAsType(source, R.id.gi, "field 'pgbReadMetaData'", ProgressBar.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.a8, "field 'adContainer'", LinearLayout.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.is, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.btnPasteUrl = Utils.findRequiredViewAsType(source, R.id.ay, "field 'btnPasteUrl'", ImageView.class);
    target.rlPasteUrl = Utils.findRequiredViewAsType(source, R.id.hi, "field 'rlPasteUrl'", RelativeLayout.class);
    target.txtNumberClipboard = Utils.findRequiredViewAsType(source, R.id.k7, "field 'txtNumberClipboard'", TextView.class);
    // findRequiredView does no type check, so whatNewSetting, whatNewTrigger and viewStatusBar are
    // held as plain View.
    target.whatNewSetting = Utils.findRequiredView(source, R.id.la, "field 'whatNewSetting'");
    target.btnTrigger = Utils.findRequiredViewAsType(source, R.id.bm, "field 'btnTrigger'", ImageView.class);
    target.whatNewTrigger = Utils.findRequiredView(source, R.id.lb, "field 'whatNewTrigger'");
    target.viewStatusBar = Utils.findRequiredView(source, R.id.l7, "field 'viewStatusBar'");
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind on the same binder throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so this binder keeps no reference to
    // the activity after unbind.
    this.target = null;

    // Clears each field set in the constructor. A new binding needs a matching line both here and
    // in the constructor, or the view stays referenced after unbind.
    target.btnBrowseFacebook = null;
    target.btnPermission = null;
    target.btnShowTutorial = null;
    target.btnSettingMain = null;
    target.recyclerViewVideo = null;
    target.linearLayoutPermission = null;
    target.linearLayoutNoVideo = null;
    target.llBrowse = null;
    target.pgbReadMetaData = null;
    target.adContainer = null;
    target.swipeContainer = null;
    target.btnPasteUrl = null;
    target.rlPasteUrl = null;
    target.txtNumberClipboard = null;
    target.whatNewSetting = null;
    target.btnTrigger = null;
    target.whatNewTrigger = null;
    target.viewStatusBar = null;
  }
}
