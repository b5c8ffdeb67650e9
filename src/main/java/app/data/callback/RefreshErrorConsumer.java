/*
 * Emits a failure's message as text on the BookstorePresenter's keyword subject; a null message
 * arrives as the text null through String.valueOf.
 */
package app.data.callback;

import io.reactivex.functions.Consumer;

public final class RefreshErrorConsumer<T> implements Consumer<Throwable> {

    public final BookstorePresenter owner;

    public RefreshErrorConsumer(BookstorePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Throwable throwable) {
        owner.getKeywordSubject().onNext(String.valueOf(throwable.getMessage()));
    }
}
