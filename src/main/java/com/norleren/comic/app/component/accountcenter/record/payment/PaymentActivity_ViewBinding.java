package com.norleren.comic.app.component.accountcenter.record.payment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import c.a.c_2;

import com.dalnetec.i18n.app.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  /**
   * Resolves ids from the decor view, so the activity must already have called setContentView.
   */
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
    target.mToolbar = c_2.c(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvreStore = c_2.c(source, R.id.tv_restore, "field 'mTvreStore'", TextView.class);
  }
}
