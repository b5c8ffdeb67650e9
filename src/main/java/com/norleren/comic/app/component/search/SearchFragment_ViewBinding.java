package com.norleren.comic.app.component.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c.a.c_2;

import com.norleren.comic.app.widget.NewStatusLayout;
import com.dalnetec.i18n.app.R;

public class SearchFragment_ViewBinding implements Unbinder {
  /**
   * Looks views up in the fragment's inflated root, so call it only after the layout has been
   * inflated.
   */
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    target.mSearchList = c_2.c(source, R.id.search_result_list, "field 'mSearchList'", RecyclerView.class);
    target.mStatusLayout = c_2.c(source, R.id.search_result_status, "field 'mStatusLayout'", NewStatusLayout.class);
  }
}
