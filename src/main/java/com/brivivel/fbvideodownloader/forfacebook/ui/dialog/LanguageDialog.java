/*
 * Shows a cancelable dialog that lists languages in a vertical RecyclerView backed by a
 * LanguageAdapter. It closes itself when a DismissEvent asks it to. It registers on the default
 * EventBus when constructed and unregisters in dismiss, so it gets events only while open.
 */
package com.brivivel.fbvideodownloader.forfacebook.ui.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.brivivel.fbvideodownloader.forfacebook.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseDialog;
import unnamed.DismissEvent;
import unnamed.LanguageAdapter;

public class LanguageDialog extends BaseDialog {

  @BindView(R.id.gp)
  RecyclerView rcvLanguage;

  public LanguageDialog(Context context) {
    super(context);
    // Pairs with the unregister in dismiss. Dialog.cancel also ends in dismiss, so cancelling the
    // dialog still unregisters it.
    EventBus.getDefault().register(this);
    setCancelable(true);
  }

  @Override
  public void initListeners() {

  }

  @Override
  public void initViews() {
    rcvLanguage.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    rcvLanguage.setAdapter(new LanguageAdapter());
  }

  /**
   * ThreadMode.MAIN delivers the event on the main thread, where dismiss has to run.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onReceiverEventBus(DismissEvent event) {
    if (event.shouldDismiss()) {
      dismiss();
    }
  }

  @Override
  public void dismiss() {
    EventBus.getDefault().unregister(this);
    super.dismiss();
  }

  @Override
  public int getLayoutId() {
    return R.layout.dialog_language;
  }
}
