/*
 * Wraps each received list in a Resource and pushes it onto the bookshelf presenter's books state
 * subject, the same subject that LoadErrorConsumer feeds on failure.
 */
package app.presenter.bookshelf;

import app.state.Resource;
import app.state.StateHolder;
import io.reactivex.functions.Consumer;
import java.util.List;

public final class LoadListConsumer implements Consumer<List>
{
    public final BookshelfPresenter presenter;

    public LoadListConsumer(BookshelfPresenter presenter)
    {
        this.presenter = presenter;
    }

    public void accept(List it)
    {
        StateHolder booksState = this.presenter.getBooksState();

        Resource resource = new Resource<>(it);
        booksState.getSubject().onNext(resource);
    }
}
