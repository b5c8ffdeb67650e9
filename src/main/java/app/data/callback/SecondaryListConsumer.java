/*
 * Wraps each received list in a Resource and pushes it onto the BookstorePresenter's
 * recommendations state subject, where SecondaryErrorConsumer reports failures for the same state.
 */
package app.data.callback;

import app.state.Resource;
import app.state.StateHolder;
import io.reactivex.functions.Consumer;
import java.util.List;

public final class SecondaryListConsumer<T> implements Consumer<List> {

    public final BookstorePresenter owner;

    public SecondaryListConsumer(BookstorePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(List travelRecommends) {
        Resource<List> resource = new Resource<>(travelRecommends);
        StateHolder recommendationsState = owner.getRecommendationsState();
        recommendationsState.getSubject().onNext(resource);
    }
}
