/*
 * Item click handler for the search results that opens one of two detail screens for the clicked
 * book, chosen by its authorId.
 */
package app.search.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norleren.comic.app.component.bookdetail.BookDetailActivity;
import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity;
import com.norleren.comic.app.component.search.SearchFragment;

import app.model.BookSummary;
import app.text.StringHelper;

public class SearchResultClickListener extends OnItemClickListener {
    public final SearchFragment fragment;

    public SearchResultClickListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The position indexes the fragment's adapter data directly, so it must still match the
        // list at click time.
        BookSummary bookSummary = (BookSummary) SearchFragment.getAdapter(this.fragment).getData().get(position);
        System.out.println(StringHelper.newBuilderFrom("hq:").append(bookSummary.authorId).toString());
        // An authorId of exactly 3 opens BookDetailActivity; any other value, for example 1, opens
        // NovelDetailActivity, both with the same bookId and the fragment's context.
        if (bookSummary.authorId == 3) {
            BookDetailActivity.launcher.start(this.fragment.requireContext(), bookSummary.bookId);
        } else {
            NovelDetailActivity.launcher.start(this.fragment.requireContext(), bookSummary.bookId);
        }
    }
}
