/*
 * Publishes a failed feed load as an error Resource on the ComicFeedPresenter's result subject,
 * the one SecondaryResultConsumer fills with pages on success.
 */
package app.data.secondary;

import app.state.Resource;
import app.state.StateHolder;
import io.reactivex.functions.Consumer;

public final class SecondaryErrorHandler<T> implements Consumer<Throwable> {

    public final ComicFeedPresenter owner;

    public SecondaryErrorHandler(ComicFeedPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Throwable throwable) {
        String message = throwable.getMessage();
        // If getMessage() is null, the fixed fallback text is used, keeping the Resource message
        // non-null.
        Resource resource = new Resource<>(message != null ? message : "请求失败");
        StateHolder resultState = owner.getResultSubject();
        resultState.getSubject().onNext(resource);
    }
}
