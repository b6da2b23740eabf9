package com.brivivel.fbvideodownloader.forfacebook.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.brivivel.fbvideodownloader.forfacebook.R;
import com.jcminarro.roundkornerlayout.RoundKornerRelativeLayout;

import unnamed.ViewFinder;

/**
 * Binds DownloadVideoDialog's fields to views found under source, and unbind clears them again.
 * Each instance serves one bind and unbind cycle.
 */
public class DownloadVideoDialog_ViewBinding implements Unbinder {
  private DownloadVideoDialog target;

  public DownloadVideoDialog_ViewBinding(DownloadVideoDialog target, View source) {
    this.target = target;

    // Each lookup passes the field name as its description. The R.id values must match the views
    // in the dialog's layout.
    target.btnWatch = ViewFinder.findRequiredView(source, R.id.bd, "field 'btnWatch'", RelativeLayout.class);
    target.btnDownload = ViewFinder.findRequiredView(source, R.id.an, "field 'btnDownload'", RelativeLayout.class);
    target.txtSdDownload = ViewFinder.findRequiredView(source, R.id.ka, "field 'txtSdDownload'", TextView.class);
    target.txtHdDownload = ViewFinder.findRequiredView(source, R.id.jx, "field 'txtHdDownload'", TextView.class);
    target.imvLockHdDownload = ViewFinder.findRequiredView(source, R.id.dx, "field 'imvLockHdDownload'", ImageView.class);
    target.imvHdDownload = ViewFinder.findRequiredView(source, R.id.dw, "field 'imvHdDownload'", ImageView.class);
    target.lottieHdDownload = ViewFinder.findRequiredView(source, R.id.fw, "field 'lottieHdDownload'", LottieAnimationView.class);
    target.btnDownloadHd = ViewFinder.findRequiredView(source, R.id.ap, "field 'btnDownloadHd'", RelativeLayout.class);
    target.txtDownloadAudio = ViewFinder.findRequiredView(source, R.id.ju, "field 'txtDownloadAudio'", TextView.class);
    target.imvDownloadAudio = ViewFinder.findRequiredView(source, R.id.dv, "field 'imvDownloadAudio'", ImageView.class);
    target.lottieDownloadAudio = ViewFinder.findRequiredView(source, R.id.fv, "field 'lottieDownloadAudio'", LottieAnimationView.class);
    target.btnDownloadAudio = ViewFinder.findRequiredView(source, R.id.ao, "field 'btnDownloadAudio'", RelativeLayout.class);
    // rlAd is typed as RoundKornerRelativeLayout, so the view with this id is looked up as that
    // class.
    target.rlAd = ViewFinder.findRequiredView(source, R.id.hb, "field 'rlAd'", RoundKornerRelativeLayout.class);
  }

  @Override
  public void unbind() {
    // target is cleared before the fields, so a second unbind throws IllegalStateException instead
    // of running again.
    DownloadVideoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnWatch = null;
    target.btnDownload = null;
    target.txtSdDownload = null;
    target.txtHdDownload = null;
    target.imvLockHdDownload = null;
    target.imvHdDownload = null;
    target.lottieHdDownload = null;
    target.btnDownloadHd = null;
    target.txtDownloadAudio = null;
    target.imvDownloadAudio = null;
    target.lottieDownloadAudio = null;
    target.btnDownloadAudio = null;
    target.rlAd = null;
  }
}
