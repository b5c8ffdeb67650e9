/*
 * Reports a failed load by publishing an error Resource on the owner's boutiques state subject,
 * the same subject where successful boutique results arrive.
 */
package app.data.callback;

import app.state.Resource;
import app.state.StateHolder;
import io.reactivex.functions.Consumer;

// 回调
public final class CacheErrorConsumer<T> implements Consumer<Throwable> {

    public final BoutiquePresenter owner;

    public CacheErrorConsumer(BoutiquePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Throwable throwable) {
        String message = throwable.getMessage();
        // A null throwable message falls back to the fixed text, so the Resource is always built
        // from a non-null string.
        Resource resource = new Resource<>(message != null ? message : "请求失败");
        StateHolder boutiquesState = owner.getBoutiquesState();
        boutiquesState.getSubject().onNext(resource);
    }
}
