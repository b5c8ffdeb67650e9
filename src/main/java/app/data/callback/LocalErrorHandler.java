/*
 * Publishes a failure as an error Resource on the BookstoreRefreshPresenter's categories state
 * subject, the subject that LocalListHandler fills with successful lists.
 */
package app.data.callback;

import app.state.Resource;
import app.state.StateHolder;
import io.reactivex.functions.Consumer;

public final class LocalErrorHandler<T> implements Consumer<Throwable> {

    public final BookstoreRefreshPresenter owner;

    public LocalErrorHandler(BookstoreRefreshPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Throwable throwable) {
        String message = throwable.getMessage();
        // A throwable without a message still yields a Resource, built from the fixed fallback
        // text rather than null.
        Resource resource = new Resource<>(message != null ? message : "请求失败");
        StateHolder categoriesState = owner.getCategoriesState();
        categoriesState.getSubject().onNext(resource);
    }
}
