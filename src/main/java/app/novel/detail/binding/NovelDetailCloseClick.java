/*
 * Click listener that calls supportFinishAfterTransition, so any shared-element return transition
 * plays before the activity finishes. The clicked view is unused.
 */
package app.novel.detail.binding;

import android.view.View;

import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity;

public final class NovelDetailCloseClick implements View.OnClickListener {
    public final NovelDetailActivity activity;

    public NovelDetailCloseClick(NovelDetailActivity novelDetailActivity) {
        this.activity = novelDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.supportFinishAfterTransition();
    }
}
