/*
 * Launch screen. It loads the "_it_start" interstitial, and once AdManager calls back it either
 * moves straight to MainActivity when Hawk's STATUS_LOGIN flag is true, showing the interstitial
 * as it leaves, or reveals btnStart and layoutInfo. btnStart opens TipActivity with no extra, so
 * the tips end by starting MainActivity. btnPrivacyPolicy opens the privacy URL in a browser.
 */
package com.brivivel.fbvideodownloader.forfacebook.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.brivivel.fbvideodownloader.forfacebook.R;
import com.orhanobut.hawk.Hawk;

import unnamed.AdManager;
import unnamed.AppHelper;
import unnamed.BaseActivity;

public class SplashActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.dp)
    ImageView imgViewBackground;
    @BindView(R.id.dn)
    ImageView imgLogoApp;
    @BindView(R.id.bb)
    TextView btnStart;
    @BindView(R.id.b2)
    TextView btnPrivacyPolicy;
    @BindView(R.id.er)
    LinearLayout layoutInfo;

    @Override
    public int getLayoutId() {
        return R.layout.a9;
    }

    @Override
    public void initListeners() {
        btnStart.setOnClickListener(this);
        btnPrivacyPolicy.setOnClickListener(this);
    }


    @Override
    public void initViews() {
        Glide.with(this).load(R.drawable.am).into(imgViewBackground);
        // After this the screen waits until AdManager invokes the callback passed in
        // loadAdThenStart.
        loadAdThenStart();
    }

    private void loadAdThenStart() {
        AdManager.loadInterstitialAd(this, "_it_start", () -> {
            proceedAfterAd();
        });
    }

    private void proceedAfterAd() {
        // An absent STATUS_LOGIN reads as false, which keeps the user on this screen with the
        // start controls shown.
        if (Hawk.get("STATUS_LOGIN", false)) {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(intent);
            // MainActivity is started before the interstitial is shown, and this activity finishes
            // right after.
            AdManager.showInterstitialAd(SplashActivity.this, "_it_start");
            finish();
        } else {
            btnStart.setVisibility(View.VISIBLE);
            layoutInfo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.b2:
                // Any failure opening the URL is caught and printed, and the screen stays as it
                // is.
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppHelper.getPrivacyPolicyUrl(SplashActivity.this)));
                    SplashActivity.this.startActivity(browserIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.bb:
                Intent intent = new Intent(this, TipActivity.class);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so Back from the tips does
                // not return here.
                finish();
                break;
        }
    }
}
