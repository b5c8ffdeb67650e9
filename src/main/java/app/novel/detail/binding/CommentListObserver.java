/*
 * Forwards each CommentList it receives to the presenter's commentsSubject through onNext, so the
 * comment section's subscribers receive the new list.
 */
package app.novel.detail.binding;

import com.norleren.comic.cache.model.CommentList;

import io.reactivex.functions.Consumer;

public final class CommentListObserver implements Consumer<CommentList> {
    public final NovelDetailPresenter owner;

    public CommentListObserver(NovelDetailPresenter novelDetailPresenter) {
        this.owner = novelDetailPresenter;
    }

    @Override
    public final void accept(CommentList it) {
        this.owner.commentsSubject.onNext(it);
    }
}
