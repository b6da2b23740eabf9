/*
 * Settings screen. Taps on the bound RippleView rows go to onComplete, which switches on the
 * tapped view's id to open the privacy page, the tip pager, a share chooser, the language dialog,
 * the rating flow or the about dialog, or to start an OfferFlow. The native ad and btnRemoveAds
 * both follow AdManager.isAdEnabled, which is checked again on every resume and when the OfferFlow
 * calls back. Hawk holds the state kept across visits: the hide_what_new flag, the chosen language
 * code, and the change_language flag. The change_language flag is set when a true BooleanEvent
 * arrives through EventBus while the screen is started.
 */
package com.brivivel.fbvideodownloader.forfacebook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.andexert.library.RippleView;
import com.brivivel.fbvideodownloader.forfacebook.R;
import com.brivivel.fbvideodownloader.forfacebook.ui.dialog.AboutDialog;
import com.brivivel.fbvideodownloader.forfacebook.ui.dialog.FeedbackDialog;
import com.brivivel.fbvideodownloader.forfacebook.ui.dialog.LanguageDialog;
import com.brivivel.fbvideodownloader.forfacebook.ui.dialog.RateDialog;
import com.brivivel.fbvideodownloader.forfacebook.ui.dialog.ThanksRateDialog;
import com.orhanobut.hawk.Hawk;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdManager;
import unnamed.AppHelper;
import unnamed.BaseActivity;
import unnamed.BooleanEvent;
import unnamed.LanguageConfig;
import unnamed.NativeAdCallback;
import unnamed.OfferFlow;

public class SettingActivity extends BaseActivity implements View.OnClickListener, RippleView.OnRippleCompleteListener
        , AboutDialog.UpdateListener {

    private String tag = "SettingActivity";

    @BindView(R.id.kq)
    TextView txtLanguage;
    @BindView(R.id.kr)
    TextView txtLanguage1;
    @BindView(R.id.kp)
    TextView txtSettingsHowToUse;
    @BindView(R.id.kw)
    TextView txtSettingsPrivacy;
    @BindView(R.id.kx)
    TextView txtSettingsShare;
    @BindView(R.id.kv)
    TextView txtSettingsGive;
    @BindView(R.id.ku)
    TextView txtSettingsAbout;
    @BindView(R.id.bj)
    RippleView btnLanguage;
    @BindView(R.id.af)
    ImageView btnBackSetting;
    @BindView(R.id.as)
    RippleView btnGive5Star;
    @BindView(R.id.ba)
    RippleView btnShowTutorial;
    @BindView(R.id.b2)
    RippleView btnPrivacyPolicy;
    @BindView(R.id.b6)
    RippleView btnShareToFriends;
    @BindView(R.id.b7)
    RippleView btnShowAbout;
    @BindView(R.id.b3)
    RippleView btnRemoveAds;
    @BindView(R.id.g3)
    RelativeLayout nativeAdContainer;
    @BindView(R.id.hu)
    ScrollView scvSetting;
    @BindView(R.id.l7)
    View viewStatusBar;
    @BindView(R.id.la)
    TextView whatNewSetting;

    @Override
    public int getLayoutId() {
        return R.layout.a8;
    }

    @Override
    public void initListeners() {
        bindListeners();
        // This runs after bindListeners, so it is the last listener given to btnShowTutorial. It
        // launches TipActivity with the same extra as the btnShowTutorial case in onComplete.
        btnShowTutorial.setOnRippleCompleteListener(this :: openTipActivity);
    }

    private void openTipActivity(RippleView rippleView) {
        Intent intent = new Intent(SettingActivity.this, TipActivity.class);
        // The value 4 makes TipActivity.goNextOrFinish simply finish on its last page. Any other
        // value, including the absent default 0, makes it start MainActivity instead.
        intent.putExtra("ACTIVITY_SETTING", 4);
        startActivity(intent);
    }

    @Override
    public void initViews() {
        setupStatusBar(viewStatusBar);
        loadAd();
        scvSetting.setHorizontalScrollBarEnabled(false);
        scvSetting.setVerticalScrollBarEnabled(false);
        // Reads the stored language code, falling back to the device locale's language (for
        // example "en"), and shows the matching entry from LanguageConfig.languageNames.
        txtLanguage1.setText(LanguageConfig.languageNames.get(Hawk.get("LANGUAGE", Locale.getDefault().getLanguage())));

    }

    private void loadAd() {
        // When ads are off, nothing is loaded and nativeAdContainer stays empty.
        if (AdManager.isAdEnabled(this)) {
            AdManager.loadNativeAd(this, "_ad_setting", new NativeAdCallback() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The ad is rendered only after AdManager reports through this callback that
                    // the load finished.
                    showNativeAd();
                }
            });
        }
    }

    /**
     * Called from onResume and from the OfferFlow callback, so a change in ad status shows up on
     * this screen. When ads are off, the container is emptied and btnRemoveAds is GONE; otherwise
     * the button is VISIBLE.
     */
    private void updateAdViews() {
        if (!AdManager.isAdEnabled(this)) {
            nativeAdContainer.removeAllViews();
        }
        btnRemoveAds.setVisibility(AdManager.isAdEnabled(this) ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The flag is written when the language row is tapped and stays true in Hawk, so
        // whatNewSetting remains hidden on every later visit. INVISIBLE keeps its layout space.
        if (Hawk.get("hide_what_new", false)) {
            whatNewSetting.setVisibility(View.INVISIBLE);
        }
        updateAdViews();
    }

    /**
     * Sends every row's ripple completion to onComplete and the back image's click to onClick.
     */
    private void bindListeners() {
        btnLanguage.setOnRippleCompleteListener(this);
        btnBackSetting.setOnClickListener(this);
        btnRemoveAds.setOnRippleCompleteListener(this);
        btnGive5Star.setOnRippleCompleteListener(this);
        btnShowTutorial.setOnRippleCompleteListener(this);
        btnPrivacyPolicy.setOnRippleCompleteListener(this);
        btnShareToFriends.setOnRippleCompleteListener(this);
        btnShowAbout.setOnRippleCompleteListener(this);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context makes view inflation for this activity go through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The subscription lasts only from onStart to onStop, so BooleanEvents posted while the
        // screen is stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onUpdateRequested() {
        openStorePage();
    }

    private void openStorePage() {
        String appPackageName = getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The listing URL is built from this app's own package name appended after "details?id=".
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
        startActivity(intent);
    }

    private void showNativeAd() {
        // Checked again because ads may have been turned off between the start of the load and
        // this callback. In that case the loaded ad is not placed into nativeAdContainer.
        if (AdManager.isAdEnabled(this)) {
            AdManager.showNativeAd(this, "_ad_setting", nativeAdContainer, R.layout.b6);
        }
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // Each case matches the @BindView id of one row field, so the tapped row decides the
        // action.
        switch (rippleView.getId()) {
            case R.id.b2:
                // Any exception from building or launching the browser intent, such as no app
                // being able to open the URL, is caught and printed, so the tap then has no
                // visible effect.
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppHelper.getPrivacyPolicyUrl(SettingActivity.this)));
                    SettingActivity.this.startActivity(browserIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.b3:
                // Passing updateAdViews as the callback lets the row and the ad container reflect
                // the ad status as soon as OfferFlow reports back.
                new OfferFlow(this, () -> updateAdViews()).show2("offer_from_setting");
                break;
            case R.id.ba:
                Intent intent = new Intent(SettingActivity.this, TipActivity.class);
                intent.putExtra("ACTIVITY_SETTING", 4);
                startActivity(intent);
                break;
            case R.id.b6:
                // create the send intent
                String shareBody = "https://play.google.com/store/apps/details?id=" + SettingActivity.this.getPackageName();
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                // The subject is the app's label and the body is the store URL for this package.
                sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getApplicationInfo().loadLabel(getPackageManager()));
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sendIntent, "Share link!"));

                break;
            case R.id.bj:
                // The flag is persisted before the dialog opens, so the marker stays hidden even
                // if the dialog is closed without choosing.
                Hawk.put("hide_what_new", true);
                whatNewSetting.setVisibility(View.INVISIBLE);
                LanguageDialog languageDialog = new LanguageDialog(SettingActivity.this);
                languageDialog.show();

                break;
            case R.id.as:
                RateDialog rateDialog = new RateDialog(this);

                rateDialog.setNextTimeVisibility(View.VISIBLE);
                rateDialog.setListener(new RateDialog.OnRateListener() {
                    @Override
                    public void onGive5Star() {
                        // The rating chosen in the dialog decides the next step in handleRating;
                        // onNextTime does nothing here.
                        handleRating(rateDialog);
                    }

                    @Override
                    public void onNextTime() {
                    }
                });
                rateDialog.show();
                break;
            case R.id.b7:
                AboutDialog aboutDialog = new AboutDialog(this, this);
                try {
                    // If the package lookup fails, the exception is printed and the dialog is
                    // still shown, without a version.
                    aboutDialog.setVersion(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                aboutDialog.show();
                break;
            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // Only the back image is wired to this listener; finishing returns to the previous screen.
        if (v.getId() == R.id.af) {
            finish();
        }
    }

    /**
     * Ratings of 3 or less, for example 2, dismiss the RateDialog and open FeedbackDialog. There
     * the rating is sent with the typed text on submit, followed by the thanks dialog, or with
     * empty text on "not now". Ratings above 3, for example 5, are sent at once with empty
     * feedback, and the store listing opens.
     */
    private void handleRating(RateDialog rateDialog) {
        int rating = rateDialog.getRating();

        if (rating <= 3) {
            rateDialog.dismiss();
            FeedbackDialog feedbackDialog = new FeedbackDialog(this);
            feedbackDialog.setListener(new FeedbackDialog.FeedbackListener() {
                @Override
                public void onSubmit() {
                    // Uses the rating captured when 5 stars was tapped and the text in the dialog
                    // at submit time.
                    submitRating(rating, feedbackDialog.getFeedbackText());
                    showThanksDialog();
                }

                @Override
                public void onNotNow() {
                    submitRating(rating, "");
                }
            });
            feedbackDialog.show();
        } else {
            submitRating(rating, "");
            String appPackageName = getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
            startActivity(intent);
        }
    }

    private void showThanksDialog() {
        ThanksRateDialog thanksRateDialog = new ThanksRateDialog(this);
        thanksRateDialog.show();
    }

    private void submitRating(int rating, String feedback) {
        AppHelper.sendRating(this, rating, feedback);
    }

    /**
     * Runs on the main thread, so finish() is called there. A true value stores change_language in
     * Hawk before closing; a false value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiverEventBus(BooleanEvent event) {
        if (event.getValue()) {
            Hawk.put("change_language", true);
            finish();
        }
    }
}
