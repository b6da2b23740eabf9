/*
 * Shows a subscription offer on a transparent window background and fills in its price line from
 * the billing SKU details of one product id. The constructor sets the content view, binds the
 * views and the format string with ButterKnife, and then starts the price query. The continue view
 * forwards to the Pro2DialogListener passed in, without dismissing.
 */
package com.brivivel.fbvideodownloader.forfacebook.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatDialog;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.SkuDetails;
import com.brivivel.fbvideodownloader.forfacebook.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import unnamed.BillingManager;
import unnamed.SkuDetailsListener;

public class Pro2Dialog extends AppCompatDialog {

  @BindView(R.id.j_)
  TextView tvContinue;
  @BindView(R.id.jf)
  TextView tvPriceInfo;
  @BindViews({R.id.jo, R.id.ja, R.id.j8, R.id.jf, R.id.jg, R.id.jh, R.id.ji, R.id.jj, R.id.jk, R.id.jl})
  List<TextView> textViewPros;
  @BindView(R.id.en)
  ImageView ivBackground;
  @BindView(R.id.c7)
  ViewGroup contentView;
  @BindString(R.string.ed)
  String priceInfoFormat;

  private Pro2DialogListener listener;

  public Pro2Dialog(Context context, Pro2DialogListener listener) {
    super(context);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    setContentView(R.layout.ak);
    // Outside touches do not close the dialog, but back press still can, since cancelable is left
    // at its default.
    setCanceledOnTouchOutside(false);
    // Must follow setContentView, because ButterKnife finds the views in the content already set.
    // Must precede loadPrice, because its callback writes tvPriceInfo.
    ButterKnife.bind(this);
    this.listener = listener;

    setupDialog();
    loadPrice();
  }

  private void loadPrice() {
    BillingManager.querySkuDetails(getContext(), Collections.singletonList("hd_instant_downloader_monthly_trial"), new SkuDetailsListener() {
      @Override public void onSkuDetails(HashMap<String, SkuDetails> map) {
        SkuDetails details = map.get("hd_instant_downloader_monthly_trial");
        // If the result has no entry for the product id, the price line keeps the text the layout
        // gives it.
        if (details == null) return;

        // priceInfoFormat is filled with the price text that BillingManager.getPrice returns for
        // these details.
        tvPriceInfo.setText(String.format(priceInfoFormat, BillingManager.getPrice(details)));
      }

      @Override public void onError() {
      }
    });
  }

  @OnClick(R.id.j_)
  public void onContinueClicked() {
    listener.onContinue();
  }

  private void setupDialog() {

  }

  public interface Pro2DialogListener {
    void onContinue();
  }
}
