/*
 * Connects PlayVideoActivity's view fields to its inflated layout and releases them. The
 * constructor looks up each view by the same resource id that the matching @BindView annotation
 * declares and stores it in that field. unbind nulls every field and drops the target. The layout
 * must be inflated first, and unbind works once.
 */
package com.brivivel.fbvideodownloader.forfacebook.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;

import com.brivivel.fbvideodownloader.forfacebook.R;

import butterknife.internal.Utils;

public class PlayVideoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is set to null in unbind so that a repeated call can be detected.
   */
  private PlayVideoActivity target;

  public PlayVideoActivity_ViewBinding(PlayVideoActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view is not of the requested class; the
    // quoted field name appears in that error message.
    target.rlThumbAudio = Utils.findRequiredViewAsType(source, R.id.hj, "field 'rlThumbAudio'", RelativeLayout.class);
    target.imvThumbAudio = Utils.findRequiredViewAsType(source, R.id.ee, "field 'imvThumbAudio'", ImageView.class);
    target.viewPlayVideo = Utils.findRequiredViewAsType(source, R.id.l5, "field 'viewPlayVideo'", VideoView.class);
    target.btnClosePlayer = Utils.findRequiredViewAsType(source, R.id.al, "field 'btnClosePlayer'", ImageView.class);
    target.txtNameVideoPlayer = Utils.findRequiredViewAsType(source, R.id.k3, "field 'txtNameVideoPlayer'", TextView.class);
    target.btnShowMenuVideo = Utils.findRequiredViewAsType(source, R.id.b_, "field 'btnShowMenuVideo'", ImageView.class);
    target.layoutNavigate = Utils.findRequiredViewAsType(source, R.id.es, "field 'layoutNavigate'", LinearLayout.class);
    target.btnPlayVideo = Utils.findRequiredViewAsType(source, R.id.b1, "field 'btnPlayVideo'", ImageView.class);
    target.sbVideo = Utils.findRequiredViewAsType(source, R.id.hn, "field 'sbVideo'", SeekBar.class);
    target.txtTimes = Utils.findRequiredViewAsType(source, R.id.ke, "field 'txtTimes'", TextView.class);
    target.layoutSeekBar = Utils.findRequiredViewAsType(source, R.id.eu, "field 'layoutSeekBar'", LinearLayout.class);
    // Bound without a type check, matching the field's plain View type.
    target.viewStatusBar = Utils.findRequiredView(source, R.id.l7, "field 'viewStatusBar'");
  }

  @Override
  public void unbind() {
    PlayVideoActivity target = this.target;
    // Calling unbind a second time throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field set in the constructor. A new binding must be added both here and there.
    target.rlThumbAudio = null;
    target.imvThumbAudio = null;
    target.viewPlayVideo = null;
    target.btnClosePlayer = null;
    target.txtNameVideoPlayer = null;
    target.btnShowMenuVideo = null;
    target.layoutNavigate = null;
    target.btnPlayVideo = null;
    target.sbVideo = null;
    target.txtTimes = null;
    target.layoutSeekBar = null;
    target.viewStatusBar = null;
  }
}
