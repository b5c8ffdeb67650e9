/*
 * Binds SubscribeRecordFragment's refresh layout, record list and status layout from a root view
 * supplied by the caller, normally the fragment's inflated view. Each lookup throws, naming the
 * field, when the id is absent or the view has another type; unbind leaves the fields assigned.
 */
package com.norleren.comic.app.component.accountcenter.record.subscribe;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.norleren.comic.app.widget.NewStatusLayout;
import com.dalnetec.i18n.app.R;

public class SubscribeRecordFragment_ViewBinding implements Unbinder {
  public SubscribeRecordFragment_ViewBinding(SubscribeRecordFragment target, View source) {
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.subscribe_record_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.subscribe_record_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.subscribe_record_status, "field 'mStatusLayout'", NewStatusLayout.class);
  }

  @Override
  public void unbind() {
  }
}
