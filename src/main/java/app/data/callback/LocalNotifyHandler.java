/*
 * Sends a failure's message as plain text on the owner's keyword subject; String.valueOf turns a
 * null message into the text null instead of failing.
 */
package app.data.callback;

import io.reactivex.functions.Consumer;

public final class LocalNotifyHandler<T> implements Consumer<Throwable> {

    public final BookstoreRefreshPresenter owner;

    public LocalNotifyHandler(BookstoreRefreshPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Throwable throwable) {
        owner.getKeywordSubject().onNext(String.valueOf(throwable.getMessage()));
    }
}
