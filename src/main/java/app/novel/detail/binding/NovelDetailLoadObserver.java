/*
 * On each Unit event, hands the activity's static runIfLoggedIn a ShowRewardDialogLambda that
 * wraps this observer. No other work happens here.
 */
package app.novel.detail.binding;

import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

public final class NovelDetailLoadObserver implements Consumer<Unit> {
    public final NovelDetailActivity activity;

    public NovelDetailLoadObserver(NovelDetailActivity novelDetailActivity) {
        this.activity = novelDetailActivity;
    }

    @Override
    public final void accept(Unit it) {
        NovelDetailActivity.runIfLoggedIn(this.activity, new ShowRewardDialogLambda(this));
    }
}
