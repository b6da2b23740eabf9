/*
 * Shows a cancelable feedback dialog with a text box and two buttons, and reports which button was
 * chosen to a FeedbackListener. getLayoutId, initViews and initListeners are overrides of
 * BaseDialog. The submit and not-now handlers call the listener first and then dismiss. Tapping
 * the area around the text box opens the keyboard for it. Callers read what was typed with
 * getFeedbackText.
 */
package com.brivivel.fbvideodownloader.forfacebook.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.brivivel.fbvideodownloader.forfacebook.R;

import unnamed.AppUtils;
import unnamed.BaseDialog;

public class FeedbackDialog extends BaseDialog {

  private FeedbackListener listener;

  @BindView(R.id.aq)
  TextView btnFeedbackNotNow;
  @BindView(R.id.ar)
  TextView btnFeedbackSubmit;
  @BindView(R.id.ch)
  EditText edtFeedback;
  @BindView(R.id.h7)
  RelativeLayout rlEdt;
  @BindView(R.id.eb)
  ImageView imvLogo;

  public FeedbackDialog(Context context) {
    super(context);
    setCancelable(true);
  }

  @Override
  public int getLayoutId() {
    return R.layout.dialog_feedback;
  }

  @Override
  public void initViews() {
    // Glide loads the logo drawable asynchronously into imvLogo.
    Glide.with(getContext()).load(R.drawable.ct).into(imvLogo);
  }

  @Override
  public void initListeners() {
    btnFeedbackSubmit.setOnClickListener(view -> onSubmitClicked(view));
    btnFeedbackNotNow.setOnClickListener(view -> onNotNowClicked(view));
    rlEdt.setOnClickListener(view -> onEditAreaClicked(view));
  }

  /**
   * listener is used without a null check, so setListener must be called before either button can
   * be clicked. The listener runs before dismiss, so onSubmit can still read getFeedbackText.
   */
  private void onSubmitClicked(View view) {
    listener.onSubmit();
    dismiss();
  }

  private void onNotNowClicked(View view) {
    listener.onNotNow();
    dismiss();
  }

  private void onEditAreaClicked(View view) {
    AppUtils.showKeyboard(getContext(), edtFeedback);
  }

  public String getFeedbackText() {
    return edtFeedback.getText().toString();
  }

  public void setListener(FeedbackListener listener) {
    this.listener = listener;
  }

  public interface FeedbackListener {
    void onSubmit();
    void onNotNow();
  }
}
