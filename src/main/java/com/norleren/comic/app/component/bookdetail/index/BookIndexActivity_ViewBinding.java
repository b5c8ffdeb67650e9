/*
 * Binds the book index activity's toolbar, chapter list, sort and download buttons, fast scroller
 * and status layout by id onto its fields. The one-argument constructor searches the window's
 * decor view, so it must run after the content view is set. Each lookup throws if the id is
 * missing or the view has another type. unbind does nothing, so the fields keep their views.
 */
package com.norleren.comic.app.component.bookdetail.index;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norleren.comic.app.widget.NewStatusLayout;
import com.dalnetec.i18n.app.R;

import elritix.io.component.widget.FastScroller;
import elritix.io.component.widget.IconTextView;

public class BookIndexActivity_ViewBinding implements Unbinder {
  public BookIndexActivity_ViewBinding(BookIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookIndexActivity_ViewBinding(BookIndexActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIndexList = Utils.findRequiredViewAsType(source, R.id.book_index_list, "field 'mIndexList'", RecyclerView.class);
    target.mSortView = Utils.findRequiredViewAsType(source, R.id.book_index_sort, "field 'mSortView'", IconTextView.class);
    target.mDownloadView = Utils.findRequiredViewAsType(source, R.id.book_index_download, "field 'mDownloadView'", IconTextView.class);
    target.mFastScroller = Utils.findRequiredViewAsType(source, R.id.fastscroller, "field 'mFastScroller'", FastScroller.class);
    target.mViewStatus = Utils.findRequiredViewAsType(source, R.id.user_vip_status, "field 'mViewStatus'", NewStatusLayout.class);
  }


  @Override
  public void unbind() {
  }
}
