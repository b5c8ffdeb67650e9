/*
 * Publishes a failed category load as an error Resource on the BookstorePresenter's categories
 * state subject, beside the lists that LocalListConsumer sends there.
 */
package app.data.callback;

import app.state.Resource;
import app.state.StateHolder;
import io.reactivex.functions.Consumer;

public final class LocalErrorConsumer<T> implements Consumer<Throwable> {

    public final BookstorePresenter owner;

    public LocalErrorConsumer(BookstorePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Throwable throwable) {
        String message = throwable.getMessage();
        // When getMessage() returns null, the fixed fallback text is used instead, keeping the
        // Resource message non-null.
        Resource resource = new Resource<>(message != null ? message : "请求失败");
        StateHolder categoriesState = owner.getCategoriesState();
        categoriesState.getSubject().onNext(resource);
    }
}
