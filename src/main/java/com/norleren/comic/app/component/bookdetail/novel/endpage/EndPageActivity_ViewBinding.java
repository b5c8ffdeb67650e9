/*
 * Binds the end-of-book screen's views by id onto the activity's fields: the book's cover and text
 * labels, the recommendation list with its status layout, and the action controls. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set. A missing id or a wrong view type throws during construction, which leaves later fields
 * unset. unbind clears nothing, so the fields keep their views.
 */
package com.norleren.comic.app.component.bookdetail.novel.endpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norleren.comic.app.widget.NewStatusLayout;
import com.dalnetec.i18n.app.R;

public class EndPageActivity_ViewBinding implements Unbinder {
  public EndPageActivity_ViewBinding(EndPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EndPageActivity_ViewBinding(EndPageActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.end_page_toolbar, "field 'mToolbar'", Toolbar.class);
    // The store, comment, change and change-image controls are bound as plain View through
    // findRequiredView. Only their presence is checked, not their class, so the matching activity
    // fields need only be View-typed.
    target.mViewToStore = Utils.findRequiredView(source, R.id.end_page_to_store, "field 'mViewToStore'");
    target.mBadgeView = Utils.findRequiredViewAsType(source, R.id.end_page_book_badge, "field 'mBadgeView'", TextView.class);
    target.mEndBookNameView = Utils.findRequiredViewAsType(source, R.id.end_page_book_name, "field 'mEndBookNameView'", TextView.class);
    target.mContentList = Utils.findRequiredViewAsType(source, R.id.end_page_book_content_list, "field 'mContentList'", RecyclerView.class);
    target.mEndBookSubclassView = Utils.findRequiredViewAsType(source, R.id.end_page_book_subclass, "field 'mEndBookSubclassView'", TextView.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.end_page_book_status, "field 'mStatusView'", TextView.class);
    target.mCoverView = Utils.findRequiredViewAsType(source, R.id.end_page_book_cover, "field 'mCoverView'", ImageView.class);
    target.mReadNumberView = Utils.findRequiredViewAsType(source, R.id.end_page_book_read_num, "field 'mReadNumberView'", TextView.class);
    target.mRecommendTextView = Utils.findRequiredViewAsType(source, R.id.end_page_recommend_text, "field 'mRecommendTextView'", TextView.class);
    target.mCommentView = Utils.findRequiredView(source, R.id.end_page_comment, "field 'mCommentView'");
    target.mChangeView = Utils.findRequiredView(source, R.id.end_page_change, "field 'mChangeView'");
    target.mAddShelfView = Utils.findRequiredViewAsType(source, R.id.end_page_add_shelf, "field 'mAddShelfView'", TextView.class);
    // The scroll view is required to exist but is not stored on the activity
    NestedScrollView scrollView = Utils.findRequiredViewAsType(source, R.id.end_page_sroll, "field 'mScrollView'", NestedScrollView.class);
    // The list status layout is looked up after the scroll view check, so a layout without the
    // scroll view throws before this field is set.
    target.mPageStatusView = Utils.findRequiredViewAsType(source, R.id.end_page_list_status, "field 'mPageStatusView'", NewStatusLayout.class);
    target.mPageChangeImg = Utils.findRequiredView(source, R.id.end_page_change_img, "field 'mPageChangeImg'");
  }

  @Override
  public void unbind() {
  }
}
