package app.presenter.bookshelf;

import app.state.Resource;
import app.state.StateHolder;
import i.b.d.Consumer;
import java.util.List;

public final class RefreshSuccessConsumer<T> implements Consumer<List>
{
    public final BookshelfPresenter presenter;

    public RefreshSuccessConsumer(BookshelfPresenter presenter)
    {
        this.presenter = presenter;
    }

    public void accept(List it)
    {

        StateHolder downloadsState = BookshelfPresenter.getDownloadsState(this.presenter);
        // The list goes into downloadsState unchecked; an empty list is forwarded the same as a
        // filled one.
        Resource resource = new Resource((List) (it));
        downloadsState.subject.a(resource);
    }
}
