/*
 * Wraps each received list in a Resource and emits it on the BookstorePresenter's boutiques state
 * subject; the local variable name says categories, but the holder comes from getBoutiquesState.
 */
package app.data.callback;

import app.state.Resource;
import app.state.StateHolder;
import io.reactivex.functions.Consumer;
import java.util.List;

public final class RemoteListConsumer<T> implements Consumer<List> {

    public final BookstorePresenter owner;

    public RemoteListConsumer(BookstorePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(List popularCategories) {
        Resource<List> resource = new Resource<>(popularCategories);
        StateHolder categoriesState = owner.getBoutiquesState();
        categoriesState.getSubject().onNext(resource);
    }
}
