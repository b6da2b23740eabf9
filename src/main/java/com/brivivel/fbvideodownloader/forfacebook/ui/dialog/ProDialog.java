/*
 * Shows a full-screen subscription offer with a looping carousel of six images, a price line
 * filled from billing SKU details, and a skip control that starts hidden. The constructor sets the
 * layout and binds the views. It then sets up the carousel, which also starts a five-second timer,
 * and starts the price query. skipEnabled is the shared gate: the timer or a failed query sets it.
 * onBackPressed, reached from both the back key and the skip view, does nothing until it is true.
 * The continue view forwards to the listener and does not dismiss.
 */
package com.brivivel.fbvideodownloader.forfacebook.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.SkuDetails;
import com.asksira.loopingviewpager.LoopingViewPager;
import com.brivivel.fbvideodownloader.forfacebook.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import unnamed.AnalyticsLogger;
import unnamed.AppUtils;
import unnamed.BillingManager;
import unnamed.ProImageAdapter;
import unnamed.SkuDetailsListener;

public class ProDialog extends AppCompatDialog {

  @BindView(R.id.en)
  ImageView ivBackground;
  @BindView(R.id.j9)
  TextView tvAppName;
  @BindView(R.id.jn)
  TextView tvSkip;
  @BindView(R.id.toolbar)
  RelativeLayout toolbar;
  @BindView(R.id.l8)
  LoopingViewPager viewpager;
  @BindView(R.id.hm)
  RelativeLayout rlViewPager;
  @BindView(R.id.fq)
  LinearLayout llRow1;
  @BindView(R.id.fr)
  LinearLayout llRow2;
  @BindView(R.id.j_)
  TextView tvContinue;
  @BindView(R.id.jf)
  TextView tvPriceInfo;
  @BindView(R.id.ex)
  LinearLayout layoutBottom;
  @BindView(R.id.jo)
  TextView tvTitle;
  @BindView(R.id.ja)
  TextView tvDesc;
  @BindView(R.id.c7)
  RelativeLayout contentView;
  @BindViews({R.id.f0, R.id.f1, R.id.f2, R.id.f3, R.id.f4, R.id.f5})
  List<ViewGroup> layoutPros;
  @BindViews({R.id.jg, R.id.jh, R.id.ji, R.id.jj, R.id.jk, R.id.jl})
  List<TextView> textViewPros;
  @BindString(R.string.ed)
  String priceInfoFormat;

  private ProDialogListener listener;
  /**
   * Starts false. Only revealSkip and the billing onError set it, and nothing resets it.
   */
  private boolean skipEnabled;

  public ProDialog(Context context, ProDialogListener listener) {
    // Theme_Light with no title and a MATCH_PARENT window makes the dialog cover the whole screen.
    super(context, android.R.style.Theme_Light);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    setContentView(R.layout.aj);
    // Must run after setContentView and before setupViewPager and loadPrice, since both use the
    // bound views.
    ButterKnife.bind(this);

    this.listener = listener;

    setupViewPager();
    loadPrice();
  }

  private void setupViewPager() {
    ArrayList<Integer> resourceList = new ArrayList<>();
    resourceList.add(R.drawable.cn);
    resourceList.add(R.drawable.co);
    resourceList.add(R.drawable.cp);
    resourceList.add(R.drawable.cq);
    resourceList.add(R.drawable.cr);
    resourceList.add(R.drawable.cs);

    // Posted so it runs after the pager has been laid out. Before layout, getHeight and getWidth
    // return 0.
    viewpager.post(() -> adjustViewPagerPadding());

    ProImageAdapter adapter = new ProImageAdapter(getContext(), resourceList, true);
    viewpager.setAdapter(adapter);
    scheduleSkipReveal();
  }

  // Centers pages whose width is 1.4 times the pager height; falls back to a fixed side padding.
  private void adjustViewPagerPadding() {
    // With clip-to-padding off, the neighbouring pages are drawn inside the side padding, so they
    // peek in at the edges.
    viewpager.setClipToPadding(false);
    int desiredHeightVsWidthRatio = 14;
    // Example: a pager height of 500 px gives desiredWidth 700. With a pager 1080 px wide, the
    // side padding becomes (1080 - 700) / 2 = 190. If desiredWidth is at least the pager width,
    // the padding stays at 24 dp.
    int desiredWidth = (int) (viewpager.getHeight() * ((float) desiredHeightVsWidthRatio / 10));

    int normalPadding = AppUtils.dpToPx(24.0F);
    int adjustedPadding = normalPadding;
    if (desiredWidth < viewpager.getWidth()) {
      adjustedPadding = (viewpager.getWidth() - desiredWidth) / 2;
    }

    viewpager.setPadding(adjustedPadding, 0, adjustedPadding, 0);
    viewpager.setPageMargin(0);
  }

  private void loadPrice() {
    BillingManager.querySkuDetails(getContext(), Collections.singletonList("hd_instant_downloader_monthly_trial"), new SkuDetailsListener() {
      @Override public void onSkuDetails(HashMap<String, SkuDetails> map) {
        SkuDetails details = map.get("hd_instant_downloader_monthly_trial");
        // A missing entry is logged but leaves skip hidden, so the user still waits for the timer.
        if (details == null) {
          AnalyticsLogger.logEvent(getContext(), "offer_query_sku_not_found", null);
          return;
        }

        AnalyticsLogger.logEvent(getContext(), "offer_query_success", null);
        tvPriceInfo.setText(String.format(priceInfoFormat, BillingManager.getPrice(details)));
      }

      // A failed query reveals skip at once instead of waiting for the five seconds.
      @Override public void onError() {
        tvSkip.setVisibility(View.VISIBLE);
        skipEnabled = true;

        AnalyticsLogger.logEvent(getContext(), "offer_query_failed", null);
      }
    });
  }

  private void scheduleSkipReveal() {
    // The Handler uses the looper of the thread running the constructor, so revealSkip runs on
    // that thread after 5000 ms.
    new Handler().postDelayed(() -> revealSkip(), 5000);
  }

  private void revealSkip() {
    tvSkip.setVisibility(View.VISIBLE);
    skipEnabled = true;
  }

  @OnClick(R.id.j_)
  public void onContinueClicked() {
    listener.onContinue();
  }

  @OnClick(R.id.jn)
  public void onLaterClicked() {
    // Skip goes through onBackPressed, so the skip view and the back key share one skipEnabled
    // check.
    onBackPressed();
  }

  @Override
  public void onBackPressed() {
    // Until skipEnabled is true, the back key is swallowed. The superclass handler is never
    // called, so back press cannot cancel the dialog, and after that the listener is told before
    // the dialog closes.
    if (skipEnabled) {
      listener.onSkip();
      dismiss();
    }
  }

  public interface ProDialogListener {
    void onContinue();
    void onSkip();
  }
}
