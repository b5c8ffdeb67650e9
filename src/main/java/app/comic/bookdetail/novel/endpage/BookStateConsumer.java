/*
 * Rx Consumer that casts each received value to User and emits it on the view model's userSubject;
 * a non-User value throws ClassCastException.
 */
package app.comic.bookdetail.novel.endpage;

import app.model.User;

import io.reactivex.functions.Consumer;

public final class BookStateConsumer<T> implements Consumer {
    public final CommentViewModel viewModel;

    public BookStateConsumer(CommentViewModel commentViewModel) {
        this.viewModel = commentViewModel;
    }

    @Override
    public void accept(Object obj) {
        this.viewModel.userSubject.onNext((User) obj);
    }
}
