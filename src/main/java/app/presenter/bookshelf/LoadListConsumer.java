package app.presenter.bookshelf;

import app.state.Resource;
import app.state.StateHolder;
import i.b.d.Consumer;
import java.util.List;

public final class LoadListConsumer<T> implements Consumer<List>
{
    public final BookshelfPresenter presenter;

    public LoadListConsumer(BookshelfPresenter presenter)
    {
        this.presenter = presenter;
    }

    public void accept(List it)
    {
        StateHolder booksState = BookshelfPresenter.getBooksState(this.presenter);

        // The list goes into booksState unchecked; an empty list is forwarded the same as a filled
        // one.
        Resource resource = new Resource<>(it);
        booksState.subject.a(resource);
    }
}
