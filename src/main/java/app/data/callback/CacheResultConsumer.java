/*
 * Wraps each AdRecommendations result in a Resource and emits it on the owner's boutiques state
 * subject, which CacheErrorConsumer also feeds, so one subject carries both outcomes.
 */
package app.data.callback;

import app.model.AdRecommendations;
import app.state.Resource;
import app.state.StateHolder;
import io.reactivex.functions.Consumer;

public final class CacheResultConsumer<T> implements Consumer<AdRecommendations> {

    public final BoutiquePresenter owner;

    public CacheResultConsumer(BoutiquePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(AdRecommendations boutiques) {
        Resource<AdRecommendations> resource = new Resource<>(boutiques);
        StateHolder boutiquesState = owner.getBoutiquesState();
        boutiquesState.getSubject().onNext(resource);
    }
}
