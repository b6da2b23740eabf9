/*
 * Shows a cancelable rating dialog with a star bar, a logo and two buttons, and reports the user's
 * choice through an OnRateListener. The rating bar's change callback stores the whole-star rating.
 * It enables the give-five-star button only while that rating is above zero. Either button calls
 * the listener and then dismisses, so the listener must be set before a button is pressed.
 */
package com.brivivel.fbvideodownloader.forfacebook.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.brivivel.fbvideodownloader.forfacebook.R;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

import unnamed.BaseDialog;

public class RateDialog extends BaseDialog {
    @BindView(R.id.btn_give_5_star)
    TextView btnGive5Star;
    @BindView(R.id.btn_next_time)
    TextView btnNextTime;
    private OnRateListener listener;
    @BindView(R.id.rating_bar)
    ScaleRatingBar ratingBar;

    @BindView(R.id.imv_logo)
    ImageView imvLogo;
    /**
     * Whole stars last chosen. It starts at 0, which matches the button being disabled in
     * initViews.
     */
    private int rating = 0;

    public interface OnRateListener {
        void onGive5Star();

        void onNextTime();
    }

    public RateDialog(Context context) {
        super(context);
        setCancelable(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rate;
    }

    @Override
    public void initViews() {
        Glide.with(getContext()).load(R.drawable.img_logo).into(imvLogo);
        // Starts disabled so the button cannot be pressed before any star is chosen.
        setGive5StarEnabled(false);
    }

    @Override
    public void initListeners() {
        btnGive5Star.setOnClickListener(this::onGive5StarClick);
        btnNextTime.setOnClickListener(this::onNextTimeClick);
        ratingBar.setOnRatingChangeListener(this::onRatingChanged);
    }

    private void onGive5StarClick(View view) {
        listener.onGive5Star();
        dismiss();
    }

    private void onNextTimeClick(View view) {
        listener.onNextTime();
        dismiss();
    }

    private void onRatingChanged(BaseRatingBar ratingBar, float rating, boolean fromUser) {
        // The float is truncated, so 3.5 stars stores 3 and 0.5 stores 0, which keeps the button
        // disabled.
        this.rating = (int) rating;
        if (this.rating > 0) {
            setGive5StarEnabled(true);
        } else {
            setGive5StarEnabled(false);
        }
    }

    public void setListener(OnRateListener listener) {
        this.listener = listener;
    }

    public int getRating() {
        return rating;
    }

    /**
     * Takes a View visibility constant, such as View.GONE to hide the later option.
     */
    public void setNextTimeVisibility(int visibility) {
        btnNextTime.setVisibility(visibility);
    }

    /**
     * Dims the button to half opacity while disabled and restores full opacity when enabled.
     */
    private void setGive5StarEnabled(boolean enable) {
        btnGive5Star.setEnabled(enable);
        if (enable) {
            btnGive5Star.setAlpha(1f);
        } else {
            btnGive5Star.setAlpha(0.5f);
        }
    }
}
