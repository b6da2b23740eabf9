/*
 * Binds the rcvLanguage field of a LanguageDialog to the RecyclerView with the matching id under a
 * source view, and nulls it in unbind. A second unbind throws, because target is already null.
 */
package com.brivivel.fbvideodownloader.forfacebook.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.brivivel.fbvideodownloader.forfacebook.R;

import butterknife.internal.Utils;

public class LanguageDialog_ViewBinding implements Unbinder {
  private LanguageDialog target;

  public LanguageDialog_ViewBinding(LanguageDialog target, View source) {
    this.target = target;

    target.rcvLanguage = Utils.findRequiredViewAsType(source, R.id.gp, "field 'rcvLanguage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LanguageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvLanguage = null;
  }
}
