/*
 * Handles a failure on the download results path by building a Resource from the error message and
 * pushing it onto the bookshelf presenter's download results subject.
 */
package app.presenter.bookshelf;

import app.state.Resource;
import app.state.StateHolder;
import io.reactivex.functions.Consumer;

public final class LoadFailureConsumer implements Consumer<Throwable>
{
    public final BookshelfPresenter presenter;

    public LoadFailureConsumer(BookshelfPresenter presenter)
    {
        this.presenter = presenter;
    }

    public void accept(Throwable it)
    {

        StateHolder recordsState = this.presenter.getDownloadResults();
        String message;
        // A throwable without a message falls back to a fixed request-failed text, so the Resource
        // never gets a null message.
        if ((message = it.getMessage()) == null) {
            message = "请求失败";
        }

        Resource resource = new Resource<>(message);
        recordsState.getSubject().onNext(resource);
    }
}
