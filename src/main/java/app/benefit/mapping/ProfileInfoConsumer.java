/*
 * RxJava consumer that forwards each BookGroup value unchanged into the presenter's recommend
 * subject for that subject's subscribers.
 */
package app.benefit.mapping;

import app.model.BookGroup;

import io.reactivex.functions.Consumer;

public final class ProfileInfoConsumer<T> implements Consumer<BookGroup> {
    public final WelfarePresenter presenter;

    public ProfileInfoConsumer(WelfarePresenter welfarePresenter) {
        this.presenter = welfarePresenter;
    }

    @Override
    public final void accept(BookGroup bookGroup) {
        this.presenter.recommendSubject.onNext(bookGroup);
    }
}
