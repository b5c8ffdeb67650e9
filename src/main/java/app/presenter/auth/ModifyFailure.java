/*
 * Handles a failed modify call by building a Resource from the error message and pushing it onto
 * the result subject of the selected-user presenter.
 */
package app.presenter.auth;

import app.state.Resource;
import app.state.StateHolder;
import io.reactivex.functions.Consumer;

public final class ModifyFailure implements Consumer<Throwable>
{
    public final SelectedUserPresenter presenter;

    public ModifyFailure(SelectedUserPresenter presenter)
    {
        this.presenter = presenter;
    }

    public void accept(Throwable it)
    {

        StateHolder resultSubject = this.presenter.getResultSubject();
        String message;
        // A throwable without a message falls back to a fixed text, so the Resource is never built
        // from a null message.
        if ((message = it.getMessage()) == null) {
            message = "修改失败";
        }

        Resource resource = new Resource<>(message);
        resultSubject.getSubject().onNext(resource);
    }
}
