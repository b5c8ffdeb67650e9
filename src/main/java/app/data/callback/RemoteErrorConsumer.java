/*
 * Publishes a failure as an error Resource on the BookstorePresenter's boutiques state subject,
 * the same subject RemoteListConsumer fills with successful lists.
 */
package app.data.callback;

import app.state.Resource;
import app.state.StateHolder;
import io.reactivex.functions.Consumer;

public final class RemoteErrorConsumer<T> implements Consumer<Throwable> {

    public final BookstorePresenter owner;

    public RemoteErrorConsumer(BookstorePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Throwable throwable) {
        String message = throwable.getMessage();
        // A null message is replaced by the fixed fallback text, so the Resource never holds a
        // null string.
        Resource resource = new Resource<>(message != null ? message : "请求失败");
        StateHolder categoriesState = owner.getBoutiquesState();
        categoriesState.getSubject().onNext(resource);
    }
}
