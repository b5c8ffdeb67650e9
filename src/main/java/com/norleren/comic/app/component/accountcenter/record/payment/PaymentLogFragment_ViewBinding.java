/*
 * Binds PaymentLogFragment's swipe refresh layout, recycler view and status layout from the
 * fragment's root view. Only the constructor taking an explicit source exists, so the caller must
 * pass the inflated view. Each missing or mistyped id throws, and unbind leaves the fields set.
 */
package com.norleren.comic.app.component.accountcenter.record.payment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.norleren.comic.app.widget.NewStatusLayout;
import com.dalnetec.i18n.app.R;

public class PaymentLogFragment_ViewBinding implements Unbinder {
  public PaymentLogFragment_ViewBinding(PaymentLogFragment target, View source) {
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.payment_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.payment_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.payment_status, "field 'mStatusLayout'", NewStatusLayout.class);
  }

  @Override
  public void unbind() {
  }
}
