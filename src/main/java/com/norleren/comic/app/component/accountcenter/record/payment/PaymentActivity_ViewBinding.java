/*
 * Binds PaymentActivity's toolbar and restore text view from the decor view, throwing if either id
 * is absent or of another type; unbind clears nothing.
 */
package com.norleren.comic.app.component.accountcenter.record.payment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.dalnetec.i18n.app.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // A decor view root requires setContentView to have been called first.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvreStore = Utils.findRequiredViewAsType(source, R.id.tv_restore, "field 'mTvreStore'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
