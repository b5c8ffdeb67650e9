/*
 * Fills a SearchHintFragment's history and hot-search views from the root view: the history area,
 * its container, its clear control, and a FlowLayout for hot entries.
 */
package com.norleren.comic.app.component.search;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.dalnetec.i18n.app.R;

import elritix.io.component.widget.FlowLayout;

public class SearchHintFragment_ViewBinding implements Unbinder {
  public SearchHintFragment_ViewBinding(SearchHintFragment target, View source) {
    // mHistoryArea and mHistoryClear are bound as plain View with findRequiredView, so their type
    // is not checked; the other two are checked against LinearLayoutCompat and FlowLayout.
    target.mHistoryArea = Utils.findRequiredView(source, R.id.search_hint_history, "field 'mHistoryArea'");
    target.mHistoryContainer = Utils.findRequiredViewAsType(source, R.id.search_history_container, "field 'mHistoryContainer'", LinearLayoutCompat.class);
    target.mHistoryClear = Utils.findRequiredView(source, R.id.search_history_clear, "field 'mHistoryClear'");
    target.mHotContainer = Utils.findRequiredViewAsType(source, R.id.search_hint_hot_container, "field 'mHotContainer'", FlowLayout.class);
  }

  @Override
  public void unbind() {
  }
}
