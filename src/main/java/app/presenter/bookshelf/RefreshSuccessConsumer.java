/*
 * Wraps each received list in a Resource and pushes it onto the bookshelf presenter's downloads
 * state subject, the same subject that RefreshFailureConsumer feeds when a refresh fails.
 */
package app.presenter.bookshelf;

import app.state.Resource;
import app.state.StateHolder;
import io.reactivex.functions.Consumer;
import java.util.List;

public final class RefreshSuccessConsumer implements Consumer<List>
{
    public final BookshelfPresenter presenter;

    public RefreshSuccessConsumer(BookshelfPresenter presenter)
    {
        this.presenter = presenter;
    }

    public void accept(List it)
    {

        StateHolder downloadsState = this.presenter.getDownloadsState();
        Resource resource = new Resource((List) (it));
        downloadsState.getSubject().onNext(resource);
    }
}
