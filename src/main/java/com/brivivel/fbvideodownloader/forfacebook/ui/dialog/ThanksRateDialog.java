/*
 * Shows a cancelable thank-you dialog with one ripple button. Once the ripple finishes, the button
 * notifies an optional OnThanksListener and dismisses.
 */
package com.brivivel.fbvideodownloader.forfacebook.ui.dialog;

import android.content.Context;

import butterknife.BindView;

import com.andexert.library.RippleView;
import com.brivivel.fbvideodownloader.forfacebook.R;

import unnamed.BaseDialog;

public class ThanksRateDialog extends BaseDialog {
    @BindView(R.id.btn_thanks_ok)
    RippleView btnThanksOk;

    private OnThanksListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_thanks_rate;
    }

    public interface OnThanksListener {
        void onClickOK();
    }


    public ThanksRateDialog(Context context) {
        super(context);
        setCancelable(true);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        // Uses the ripple-complete callback, so the action runs after the ripple animation rather
        // than on the raw tap.
        btnThanksOk.setOnRippleCompleteListener(this::onThanksOkClick);
    }

    private void onThanksOkClick(RippleView rippleView) {
        // The listener is optional here, and without one the button only dismisses.
        if (listener != null) {
            listener.onClickOK();
        }
        dismiss();
    }

    public void setListener(OnThanksListener listener) {
        this.listener = listener;
    }
}
