/*
 * Handles a failed refresh by building a Resource from the error message and pushing it onto the
 * bookshelf presenter's downloads state subject.
 */
package app.presenter.bookshelf;

import app.state.Resource;
import app.state.StateHolder;
import io.reactivex.functions.Consumer;

public final class RefreshFailureConsumer implements Consumer<Throwable>
{
    public final BookshelfPresenter presenter;

    public RefreshFailureConsumer(BookshelfPresenter presenter)
    {
        this.presenter = presenter;
    }

    public void accept(Throwable it)
    {

        StateHolder downloadsState = this.presenter.getDownloadsState();
        String message;
        // A throwable without a message falls back to a fixed request-failed text, so the Resource
        // never gets a null message.
        if ((message = it.getMessage()) == null) {
            message = "请求失败";
        }

        Resource resource = new Resource<>(message);
        downloadsState.getSubject().onNext(resource);
    }
}
