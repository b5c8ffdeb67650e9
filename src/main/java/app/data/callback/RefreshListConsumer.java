/*
 * Forwards each received book list, unwrapped, straight onto the BookstorePresenter's books
 * subject for its observers.
 */
package app.data.callback;

import io.reactivex.functions.Consumer;
import java.util.List;

public final class RefreshListConsumer<T> implements Consumer<List> {

    public final BookstorePresenter owner;

    public RefreshListConsumer(BookstorePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(List bookList) {
        owner.getBooksSubject().onNext(bookList);
    }
}
