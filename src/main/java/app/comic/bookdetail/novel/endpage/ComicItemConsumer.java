/*
 * Rx Consumer that casts each received value to Book and pushes it onto the view model's
 * bookSubject; any other type throws ClassCastException.
 */
package app.comic.bookdetail.novel.endpage;

import app.model.Book;

import io.reactivex.functions.Consumer;

public final class ComicItemConsumer<T> implements Consumer {
    public final CommentViewModel viewModel;

    public ComicItemConsumer(CommentViewModel commentViewModel) {
        this.viewModel = commentViewModel;
    }

    @Override
    public void accept(Object obj) {
        this.viewModel.bookSubject.onNext((Book) obj);
    }
}
