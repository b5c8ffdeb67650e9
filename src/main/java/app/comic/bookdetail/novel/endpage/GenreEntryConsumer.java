/*
 * Rx Consumer that casts each received value to PageState and emits it on the view model's
 * pageStateSubject; any other type throws ClassCastException.
 */
package app.comic.bookdetail.novel.endpage;

import io.reactivex.functions.Consumer;

public final class GenreEntryConsumer<T> implements Consumer {
    public final CommentViewModel viewModel;

    public GenreEntryConsumer(CommentViewModel commentViewModel) {
        this.viewModel = commentViewModel;
    }

    @Override
    public void accept(Object obj) {
        this.viewModel.pageStateSubject.onNext((PageState) obj);
    }
}
