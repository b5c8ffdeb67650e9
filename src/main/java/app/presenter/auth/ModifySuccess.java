/*
 * On completion, pushes a Resource onto the selected-user presenter's result subject. The Resource
 * has SUCCESS status, a null second argument and an empty text, so the screen gets a success
 * without any message to show.
 */
package app.presenter.auth;

import app.state.Resource;
import app.state.ResourceStatus;
import io.reactivex.functions.Action;

public final class ModifySuccess implements Action
{
    public final SelectedUserPresenter presenter;

    public ModifySuccess(SelectedUserPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public final void run()
    {
        Resource message = new Resource<>(ResourceStatus.SUCCESS, null, "");
        this.presenter.getResultSubject().getSubject().onNext(message);
    }
}
