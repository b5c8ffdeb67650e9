/*
 * On run, emits true on the event subject that the bookshelf presenter's getDismissEvents returns;
 * each run emits one more true.
 */
package app.presenter.bookshelf;

import app.state.EventSubject;
import io.reactivex.functions.Action;

public final class ShowLoadingAction implements Action
{
    public final BookshelfPresenter presenter;

    public ShowLoadingAction(BookshelfPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public final void run()
    {
        EventSubject loading = this.presenter.getDismissEvents();
        // The value is boxed once so it matches the subject's object element type.
        Boolean value = true;

        loading.getSubject().onNext(value);
    }
}
