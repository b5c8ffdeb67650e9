/*
 * Wraps each received list in a Resource and emits it on the BookstoreRefreshPresenter's
 * categories state subject; LocalErrorHandler reports failures to that same subject.
 */
package app.data.callback;

import app.state.Resource;
import app.state.StateHolder;
import io.reactivex.functions.Consumer;
import java.util.List;

public final class LocalListHandler<T> implements Consumer<List> {

    public final BookstoreRefreshPresenter owner;

    public LocalListHandler(BookstoreRefreshPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(List travelCategories1) {
        Resource<List> resource = new Resource<>(travelCategories1);
        StateHolder categoriesState = owner.getCategoriesState();
        categoriesState.getSubject().onNext(resource);
    }
}
