/*
 * Publishes a failed recommendations load as an error Resource on the BookstorePresenter's
 * recommendations state subject, which SecondaryListConsumer fills on success.
 */
package app.data.callback;

import app.state.Resource;
import app.state.StateHolder;
import io.reactivex.functions.Consumer;

public final class SecondaryErrorConsumer<T> implements Consumer<Throwable> {

    public final BookstorePresenter owner;

    public SecondaryErrorConsumer(BookstorePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Throwable throwable) {
        String message = throwable.getMessage();
        // When the throwable has no message, the fixed fallback text is used so observers still
        // receive readable text.
        Resource resource = new Resource<>(message != null ? message : "请求失败");
        StateHolder recommendationsState = owner.getRecommendationsState();
        recommendationsState.getSubject().onNext(resource);
    }
}
