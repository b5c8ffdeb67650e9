/*
 * Forwards each ReadingHistory it receives to the presenter's bookAndExtSubject through onNext,
 * despite the class name mentioning error tips.
 */
package app.novel.detail.binding;

import app.model.ReadingHistory;

import io.reactivex.functions.Consumer;

public final class ErrorTipObserver implements Consumer<ReadingHistory> {
    public final NovelDetailPresenter owner;

    public ErrorTipObserver(NovelDetailPresenter novelDetailPresenter) {
        this.owner = novelDetailPresenter;
    }

    @Override
    public final void accept(ReadingHistory readingHistory) {
        this.owner.bookAndExtSubject.onNext(readingHistory);
    }
}
