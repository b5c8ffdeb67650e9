/*
 * Binds a SearchFragment's result list and status layout from the given root view into mSearchList
 * and mStatusLayout. findRequiredViewAsType fails and names the quoted field if an id is absent or
 * the view has another type.
 */
package com.norleren.comic.app.component.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.norleren.comic.app.widget.NewStatusLayout;
import com.dalnetec.i18n.app.R;

public class SearchFragment_ViewBinding implements Unbinder {
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    target.mSearchList = Utils.findRequiredViewAsType(source, R.id.search_result_list, "field 'mSearchList'", RecyclerView.class);
    target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.search_result_status, "field 'mStatusLayout'", NewStatusLayout.class);
  }

  @Override
  public void unbind() {
  }
}
