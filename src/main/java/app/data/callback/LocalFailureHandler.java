/*
 * Publishes a failed recommendations load as an error Resource on the BookstoreRefreshPresenter's
 * recommendations state subject, the subject that LocalResultHandler fills on success.
 */
package app.data.callback;

import app.state.Resource;
import app.state.StateHolder;
import io.reactivex.functions.Consumer;

public final class LocalFailureHandler<T> implements Consumer<Throwable> {

    public final BookstoreRefreshPresenter owner;

    public LocalFailureHandler(BookstoreRefreshPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Throwable throwable) {
        String message = throwable.getMessage();
        // If the throwable carries no message, the fixed fallback text is used, so observers
        // always get some text to show.
        Resource resource = new Resource<>(message != null ? message : "请求失败");
        StateHolder recommendationsState = owner.getRecommendationsState();
        recommendationsState.getSubject().onNext(resource);
    }
}
