/*
 * Publishes a failure as an error Resource on the BookstoreRefreshPresenter's boutiques state
 * subject, where TertiaryListConsumer sends successful lists.
 */
package app.data.callback;

import app.state.Resource;
import app.state.StateHolder;
import io.reactivex.functions.Consumer;

public final class TertiaryErrorConsumer<T> implements Consumer<Throwable> {

    public final BookstoreRefreshPresenter owner;

    public TertiaryErrorConsumer(BookstoreRefreshPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Throwable throwable) {
        String message = throwable.getMessage();
        // A missing message falls back to the fixed text, so the Resource is always built from a
        // non-null string.
        Resource resource = new Resource<>(message != null ? message : "请求失败");
        StateHolder boutiquesState = owner.getBoutiquesState();
        boutiquesState.getSubject().onNext(resource);
    }
}
