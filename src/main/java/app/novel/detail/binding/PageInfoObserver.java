/*
 * Forwards each BookGroup it receives to the presenter's recommendSubject through onNext, feeding
 * the recommendation subscribers.
 */
package app.novel.detail.binding;

import app.model.BookGroup;

import io.reactivex.functions.Consumer;

public final class PageInfoObserver implements Consumer<BookGroup> {
    public final NovelDetailPresenter owner;

    public PageInfoObserver(NovelDetailPresenter novelDetailPresenter) {
        this.owner = novelDetailPresenter;
    }

    @Override
    public final void accept(BookGroup bookGroup) {
        this.owner.recommendSubject.onNext(bookGroup);
    }
}
