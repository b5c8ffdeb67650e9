/*
 * Wraps each received list in a Resource and emits it on the BookstoreRefreshPresenter's boutiques
 * state subject; TertiaryErrorConsumer sends failures to that same subject.
 */
package app.data.callback;

import app.state.Resource;
import app.state.StateHolder;
import io.reactivex.functions.Consumer;
import java.util.List;

public final class TertiaryListConsumer<T> implements Consumer<List> {

    public final BookstoreRefreshPresenter owner;

    public TertiaryListConsumer(BookstoreRefreshPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(List travelCategories2) {
        Resource<List> resource = new Resource<>(travelCategories2);
        StateHolder boutiquesState = owner.getBoutiquesState();
        boutiquesState.getSubject().onNext(resource);
    }
}
