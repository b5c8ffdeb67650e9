/*
 * Wraps each received list in a Resource and emits it on the BookstoreRefreshPresenter's
 * recommendations state subject, which LocalFailureHandler also uses for failures.
 */
package app.data.callback;

import app.state.Resource;
import app.state.StateHolder;
import io.reactivex.functions.Consumer;
import java.util.List;

public final class LocalResultHandler<T> implements Consumer<List> {

    public final BookstoreRefreshPresenter owner;

    public LocalResultHandler(BookstoreRefreshPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(List travelRecommends) {
        Resource<List> resource = new Resource<>(travelRecommends);
        StateHolder recommendationsState = owner.getRecommendationsState();
        recommendationsState.getSubject().onNext(resource);
    }
}
