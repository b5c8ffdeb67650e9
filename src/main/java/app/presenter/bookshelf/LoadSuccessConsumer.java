/*
 * Wraps each received list in a Resource and pushes it onto the bookshelf presenter's download
 * results subject, the same subject that LoadFailureConsumer feeds on failure.
 */
package app.presenter.bookshelf;

import app.state.Resource;
import app.state.StateHolder;
import io.reactivex.functions.Consumer;
import java.util.List;

public final class LoadSuccessConsumer implements Consumer<List>
{
    public final BookshelfPresenter presenter;

    public LoadSuccessConsumer(BookshelfPresenter presenter)
    {
        this.presenter = presenter;
    }

    public void accept(List it)
    {

        StateHolder recordsState = this.presenter.getDownloadResults();

        Resource resource = new Resource<>(it);
        recordsState.getSubject().onNext(resource);
    }
}
