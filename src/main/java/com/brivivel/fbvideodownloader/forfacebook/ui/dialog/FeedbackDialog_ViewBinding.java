/*
 * Binds the five view fields of a FeedbackDialog to views under a source view, and nulls them
 * again in unbind.
 */
package com.brivivel.fbvideodownloader.forfacebook.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.brivivel.fbvideodownloader.forfacebook.R;

import butterknife.internal.Utils;

public class FeedbackDialog_ViewBinding implements Unbinder {
  private FeedbackDialog target;

  public FeedbackDialog_ViewBinding(FeedbackDialog target, View source) {
    this.target = target;

    target.edtFeedback = Utils.findRequiredViewAsType(source, R.id.ch, "field 'edtFeedback'", EditText.class);
    target.rlEdt = Utils.findRequiredViewAsType(source, R.id.h7, "field 'rlEdt'", RelativeLayout.class);
    target.btnFeedbackSubmit = Utils.findRequiredViewAsType(source, R.id.ar, "field 'btnFeedbackSubmit'", TextView.class);
    target.btnFeedbackNotNow = Utils.findRequiredViewAsType(source, R.id.aq, "field 'btnFeedbackNotNow'", TextView.class);
    target.imvLogo = Utils.findRequiredViewAsType(source, R.id.eb, "field 'imvLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    FeedbackDialog target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtFeedback = null;
    target.rlEdt = null;
    target.btnFeedbackSubmit = null;
    target.btnFeedbackNotNow = null;
    target.imvLogo = null;
  }
}
