package app.presenter.bookshelf;

import app.state.Resource;
import app.state.StateHolder;
import i.b.d.Consumer;
import java.util.List;

public final class LoadSuccessConsumer<T> implements Consumer<List>
{
    public final BookshelfPresenter presenter;

    public LoadSuccessConsumer(BookshelfPresenter presenter)
    {
        this.presenter = presenter;
    }

    public void accept(List it)
    {

        StateHolder recordsState = BookshelfPresenter.getRecordsState(this.presenter);

        // The list goes into recordsState unchecked; an empty list is forwarded the same as a
        // filled one.
        Resource resource = new Resource<>(it);
        recordsState.subject.a(resource);
    }
}
