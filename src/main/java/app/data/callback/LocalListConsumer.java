/*
 * Wraps each received list, as-is, in a Resource and emits it on the BookstorePresenter's
 * categories state subject, where LocalErrorConsumer sends failures for the same state.
 */
package app.data.callback;

import app.state.Resource;
import app.state.StateHolder;
import io.reactivex.functions.Consumer;
import java.util.List;

// 回调
public final class LocalListConsumer<T> implements Consumer<List> {

    public final BookstorePresenter owner;

    public LocalListConsumer(BookstorePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(List travelCategories) {
        Resource<List> resource = new Resource<>(travelCategories);
        StateHolder categoriesState = owner.getCategoriesState();
        categoriesState.getSubject().onNext(resource);
    }
}
