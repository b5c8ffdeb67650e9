/*
 * Rx Consumer that casts each received value to a raw List and emits it on bookAndExtSubject;
 * element types are not checked by this cast.
 */
package app.comic.bookdetail.novel.endpage;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ListConsumer<T> implements Consumer {
    public final CommentViewModel viewModel;

    public ListConsumer(CommentViewModel commentViewModel) {
        this.viewModel = commentViewModel;
    }

    @Override
    public void accept(Object obj) {
        this.viewModel.bookAndExtSubject.onNext((List) obj);
    }
}
