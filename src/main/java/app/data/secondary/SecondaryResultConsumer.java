/*
 * Wraps each Pagination result in a Resource and emits it on the ComicFeedPresenter's result
 * subject, where SecondaryErrorHandler also reports failures, so one subject carries both
 * outcomes.
 */
package app.data.secondary;

import app.model.Pagination;
import app.state.Resource;
import app.state.StateHolder;
import io.reactivex.functions.Consumer;

public final class SecondaryResultConsumer<T> implements Consumer<Pagination> {

    public final ComicFeedPresenter owner;

    public SecondaryResultConsumer(ComicFeedPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Pagination comicInfos) {
        Resource<Pagination> resource = new Resource<>(comicInfos);
        StateHolder resultState = owner.getResultSubject();
        resultState.getSubject().onNext(resource);
    }
}
