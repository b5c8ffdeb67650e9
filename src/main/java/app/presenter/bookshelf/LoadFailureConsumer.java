package app.presenter.bookshelf;

import app.state.Resource;
import app.state.StateHolder;
import i.b.d.Consumer;

public final class LoadFailureConsumer<T> implements Consumer<Throwable>
{
    public final BookshelfPresenter presenter;

    public LoadFailureConsumer(BookshelfPresenter presenter)
    {
        this.presenter = presenter;
    }

    public void accept(Throwable it)
    {

        StateHolder recordsState = BookshelfPresenter.getRecordsState(this.presenter);
        String message;
        // A throwable without a message falls back to the fixed failure text, so recordsState
        // never receives null.
        if ((message = it.getMessage()) == null) {
            message = "请求失败";
        }

        Resource resource = new Resource<>(message);
        recordsState.subject.a(resource);
    }
}
