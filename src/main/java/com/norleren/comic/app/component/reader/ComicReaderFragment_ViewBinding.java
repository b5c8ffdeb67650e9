/*
 * Binds the comic reader screen's views to fields of a ComicReaderFragment, looking each one up by
 * id in the given root view. Every lookup throws if the view is missing, and typed lookups also
 * throw if the view has another type, so the layout must contain all ten ids. The controller bound
 * here is the PageControllerView, whose click handling reads the fragment's mStatusLayout. Binding
 * must therefore finish before its buttons are used.
 */
package com.norleren.comic.app.component.reader;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norleren.comic.app.widget.StatusLayout;
import com.dalnetec.i18n.app.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class ComicReaderFragment_ViewBinding implements Unbinder {

  /**
   * Fields are assigned in order, so an exception partway through leaves the later fields null.
   */
  public ComicReaderFragment_ViewBinding(ComicReaderFragment target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mNightCover = Utils.findRequiredView(source, R.id.comic_reader_night_cover, "field 'mNightCover'");
    target.mShareView = Utils.findRequiredView(source, R.id.reader_toolbar_share, "field 'mShareView'");
    target.mDownloadView = Utils.findRequiredView(source, R.id.reader_toolbar_download, "field 'mDownloadView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.comic_list, "field 'mRecyclerView'", ComicList.class);
    target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.comic_reader_status, "field 'mStatusLayout'", StatusLayout.class);
    target.mControllerView = Utils.findRequiredViewAsType(source, R.id.comic_reader_controller, "field 'mControllerView'", PageControllerView.class);
    target.mOverflowView = Utils.findRequiredView(source, R.id.reader_toolbar_overflow, "field 'mOverflowView'");
    target.mReportCheck = Utils.findRequiredView(source, R.id.reader_toolbar_report, "field 'mReportCheck'");
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.main_pull_refresh_view_two, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
  }

  /**
   * The fields are not cleared here, so the fragment keeps its view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
