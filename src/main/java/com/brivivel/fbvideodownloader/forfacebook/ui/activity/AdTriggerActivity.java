/*
 * Shows the "_it_trigger" ad over a background image and closes itself once the ad ends. The base
 * class calls initViews, which sets up the status bar, loads the background and starts the ad.
 * Every exit path goes through the overridden finish, so the activity always closes without a
 * transition animation.
 */
package com.brivivel.fbvideodownloader.forfacebook.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.brivivel.fbvideodownloader.forfacebook.R;

import unnamed.AdListener;
import unnamed.AdManager;
import unnamed.BaseActivity;

public class AdTriggerActivity extends BaseActivity {
    @BindView(R.id.ds)
    ImageView imvBackgroundAds;
    @BindView(R.id.fu)
    LottieAnimationView lottie;
    @BindView(R.id.l7)
    View viewStatusBar;

    @Override
    public void initViews() {
        setupStatusBar(viewStatusBar);

        Glide.with(this).load(R.drawable.am).into(imvBackgroundAds);
        showTriggerAd();
    }

    /**
     * There are three outcomes, and each one finishes the activity: closing the ad releases the
     * slot first, a failure shows a toast first, and when ads are disabled the activity finishes
     * at once.
     */
    private void showTriggerAd() {
        if (AdManager.isAdEnabled(this)) {
            AdManager.showAd(this, "_it_trigger", new AdListener() {
                @Override
                public void onAdClosed() {
                    AdManager.closeAd(AdTriggerActivity.this, "_it_trigger");
                    finish();
                }

                @Override
                public void onAdFailed() {
                    Toast.makeText(AdTriggerActivity.this, R.string.ag, Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zero for both animation resources removes the exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.a4;
    }

    @Override
    public void initListeners() {

    }
}
