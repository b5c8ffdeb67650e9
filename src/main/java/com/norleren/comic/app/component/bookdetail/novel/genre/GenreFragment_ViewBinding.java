/*
 * Binds the genre fragment's refresh layout, grid, status layout and toolbar by id from the
 * inflated view passed in, which is what ButterKnife.bind(this, view) in onCreateView supplies.
 * Each lookup throws if the id is missing or the view has another type. unbind clears nothing, so
 * the fields keep the old views after onDestroyView.
 */
package com.norleren.comic.app.component.bookdetail.novel.genre;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norleren.comic.app.widget.NewStatusLayout;
import com.norleren.comic.app.widget.ScrollChildSwipeRefreshLayout;
import com.dalnetec.i18n.app.R;

public class GenreFragment_ViewBinding implements Unbinder {
  public GenreFragment_ViewBinding(GenreFragment target, View source) {
    target.mViewRefresh = Utils.findRequiredViewAsType(source, R.id.genre_refresh, "field 'mViewRefresh'", ScrollChildSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.genre_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mViewStatus = Utils.findRequiredViewAsType(source, R.id.genre_status, "field 'mViewStatus'", NewStatusLayout.class);
    target.mViewToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mViewToolbar'", Toolbar.class);
  }


  @Override
  public void unbind() {
  }
}
