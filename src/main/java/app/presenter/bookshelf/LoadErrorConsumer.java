package app.presenter.bookshelf;

import app.state.Resource;
import app.state.StateHolder;
import i.b.d.Consumer;

public final class LoadErrorConsumer<T> implements Consumer<Throwable>
{
    public final BookshelfPresenter presenter;

    public LoadErrorConsumer(BookshelfPresenter presenter)
    {
        this.presenter = presenter;
    }

    public void accept(Throwable it)
    {
        StateHolder booksState = BookshelfPresenter.getBooksState(this.presenter);

        String message;
        // A throwable without a message falls back to the fixed failure text, so booksState never
        // receives null.
        if ((message = it.getMessage()) == null) {
            message = "请求失败";
        }

        Resource resource = new Resource<>(message);
        booksState.subject.a(resource);
    }
}
