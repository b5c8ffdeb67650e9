/*
 * Pushes each received book list directly onto the owner's books subject, with no Resource
 * wrapper, unlike the state callbacks.
 */
package app.data.callback;

import io.reactivex.functions.Consumer;
import java.util.List;

public final class LocalRefreshHandler<T> implements Consumer<List> {

    public final BookstoreRefreshPresenter owner;

    public LocalRefreshHandler(BookstoreRefreshPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(List bookList) {
        owner.getBooksSubject().onNext(bookList);
    }
}
