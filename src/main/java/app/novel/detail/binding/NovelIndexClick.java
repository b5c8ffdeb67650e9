/*
 * Click listener tied to one tab position. On click, it passes that position and the adapter's
 * activity to NovelDetailActivity.selectCommentTab.
 */
package app.novel.detail.binding;

import android.view.View;

import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity;

public final class NovelIndexClick implements View.OnClickListener {
    public final TabIndicatorAdapter owner;
    /**
     * Fixed at construction, so each tab needs its own instance.
     */
    public final int position;

    public NovelIndexClick(TabIndicatorAdapter tabIndicatorAdapter, int i) {
        this.owner = tabIndicatorAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        NovelDetailActivity.selectCommentTab(this.owner.activity, this.position);
    }
}
