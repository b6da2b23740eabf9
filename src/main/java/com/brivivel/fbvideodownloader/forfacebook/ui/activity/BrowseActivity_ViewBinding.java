/*
 * Connects BrowseActivity's nine annotated fields to views in the source root by id: the WebView,
 * the back and forward containers, the close, home and paste buttons, the address and
 * clipboard-badge texts, and the status bar spacer. Typed lookups check each view's class, and
 * every lookup throws if an id is missing, so the activity can use these fields without null
 * checks. unbind nulls the same fields.
 */
package com.brivivel.fbvideodownloader.forfacebook.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.brivivel.fbvideodownloader.forfacebook.R;

import butterknife.internal.Utils;

public class BrowseActivity_ViewBinding implements Unbinder {
  private BrowseActivity target;

  public BrowseActivity_ViewBinding(BrowseActivity target, View source) {
    this.target = target;

    target.webViewFacebook = Utils.findRequiredViewAsType(source, R.id.l_, "field 'webViewFacebook'", WebView.class);
    target.btnBackBrowse = Utils.findRequiredViewAsType(source, R.id.ae, "field 'btnBackBrowse'", LinearLayout.class);
    target.btnNextBrowse = Utils.findRequiredViewAsType(source, R.id.av, "field 'btnNextBrowse'", LinearLayout.class);
    target.btnCloseBrowse = Utils.findRequiredViewAsType(source, R.id.aj, "field 'btnCloseBrowse'", ImageView.class);
    target.btnHomeBrowse = Utils.findRequiredViewAsType(source, R.id.at, "field 'btnHomeBrowse'", ImageView.class);
    target.btnPasteUrl = Utils.findRequiredViewAsType(source, R.id.ay, "field 'btnPasteUrl'", ImageView.class);
    target.txtLinkWeb = Utils.findRequiredViewAsType(source, R.id.jz, "field 'txtLinkWeb'", TextView.class);
    target.txtNumberClipboard = Utils.findRequiredViewAsType(source, R.id.k7, "field 'txtNumberClipboard'", TextView.class);
    target.viewStatusBar = Utils.findRequiredView(source, R.id.l7, "field 'viewStatusBar'");
  }

  /**
   * The target is cleared first, so a second unbind hits the null check and throws instead of
   * running again.
   */
  @Override
  public void unbind() {
    BrowseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewFacebook = null;
    target.btnBackBrowse = null;
    target.btnNextBrowse = null;
    target.btnCloseBrowse = null;
    target.btnHomeBrowse = null;
    target.btnPasteUrl = null;
    target.txtLinkWeb = null;
    target.txtNumberClipboard = null;
    target.viewStatusBar = null;
  }
}
