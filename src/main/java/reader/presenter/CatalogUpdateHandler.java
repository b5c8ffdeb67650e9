/*
 * Rx consumer that emits each received String array on the presenter's stringsSubject; any other
 * item type fails the cast with ClassCastException.
 */
package reader.presenter;

import io.reactivex.functions.Consumer;

public final class CatalogUpdateHandler implements Consumer<Object> {
    public final BookSubscriptionPresenter presenter;

    public CatalogUpdateHandler(BookSubscriptionPresenter bookSubscriptionPresenter) {
        this.presenter = bookSubscriptionPresenter;
    }

    @Override
    public void accept(Object obj) {
        this.presenter.stringsSubject.onNext((String[]) obj);
    }
}
