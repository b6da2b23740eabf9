/*
 * Connects fourteen fields of a DownloadVideoDialog to views found under a source view, and
 * releases them later. The constructor looks up each view by resource id and stores it on the
 * target. unbind then nulls every one of those fields and drops its reference to the target. The
 * binding must be created after the layout is inflated. unbind may run only once, because a second
 * call finds target already null and throws.
 */
package com.brivivel.fbvideodownloader.forfacebook.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.brivivel.fbvideodownloader.forfacebook.R;
import com.jcminarro.roundkornerlayout.RoundKornerRelativeLayout;

import butterknife.internal.Utils;

public class DownloadVideoDialog_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind, and null afterwards; that null is how unbind
   * detects a repeated call.
   */
  private DownloadVideoDialog target;

  /**
   * Each lookup fails at once with an exception naming the field if the id is missing under source
   * or the view has another type. A layout change that drops or retypes one of these views
   * therefore breaks dialog creation instead of leaving a null field behind.
   */
  public DownloadVideoDialog_ViewBinding(DownloadVideoDialog target, View source) {
    this.target = target;

    target.btnWatch = Utils.findRequiredViewAsType(source, R.id.bd, "field 'btnWatch'", RelativeLayout.class);
    target.btnDownload = Utils.findRequiredViewAsType(source, R.id.an, "field 'btnDownload'", RelativeLayout.class);
    target.txtSdDownload = Utils.findRequiredViewAsType(source, R.id.ka, "field 'txtSdDownload'", TextView.class);
    target.txtHdDownload = Utils.findRequiredViewAsType(source, R.id.jx, "field 'txtHdDownload'", TextView.class);
    target.imvLockHdDownload = Utils.findRequiredViewAsType(source, R.id.dx, "field 'imvLockHdDownload'", ImageView.class);
    target.imvHdDownload = Utils.findRequiredViewAsType(source, R.id.dw, "field 'imvHdDownload'", ImageView.class);
    target.imvLockAudioDownload = Utils.findRequiredViewAsType(source, R.id.imv_lock_audio_download, "field 'imvLockAudioDownload'", ImageView.class);
    target.lottieHdDownload = Utils.findRequiredViewAsType(source, R.id.fw, "field 'lottieHdDownload'", LottieAnimationView.class);
    target.btnDownloadHd = Utils.findRequiredViewAsType(source, R.id.ap, "field 'btnDownloadHd'", RelativeLayout.class);
    target.txtDownloadAudio = Utils.findRequiredViewAsType(source, R.id.ju, "field 'txtDownloadAudio'", TextView.class);
    target.imvDownloadAudio = Utils.findRequiredViewAsType(source, R.id.dv, "field 'imvDownloadAudio'", ImageView.class);
    target.lottieDownloadAudio = Utils.findRequiredViewAsType(source, R.id.fv, "field 'lottieDownloadAudio'", LottieAnimationView.class);
    target.btnDownloadAudio = Utils.findRequiredViewAsType(source, R.id.ao, "field 'btnDownloadAudio'", RelativeLayout.class);
    target.rlAd = Utils.findRequiredViewAsType(source, R.id.hb, "field 'rlAd'", RoundKornerRelativeLayout.class);
  }

  @Override
  public void unbind() {
    DownloadVideoDialog target = this.target;
    // The target is copied into a local before this.target is cleared, so its fields can still be
    // nulled after the binding has forgotten it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnWatch = null;
    target.btnDownload = null;
    target.txtSdDownload = null;
    target.txtHdDownload = null;
    target.imvLockHdDownload = null;
    target.imvHdDownload = null;
    target.imvLockAudioDownload = null;
    target.lottieHdDownload = null;
    target.btnDownloadHd = null;
    target.txtDownloadAudio = null;
    target.imvDownloadAudio = null;
    target.lottieDownloadAudio = null;
    target.btnDownloadAudio = null;
    target.rlAd = null;
  }
}
