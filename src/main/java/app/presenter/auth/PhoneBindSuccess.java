/*
 * On completion, pushes a Resource onto the result presenter's result subject. It has SUCCESS
 * status, a null second argument and a fixed text saying the phone has been bound.
 */
package app.presenter.auth;

import app.state.Resource;
import app.state.ResourceStatus;
import io.reactivex.functions.Action;

public final class PhoneBindSuccess implements Action
{
    public final ResultPresenter presenter;

    public PhoneBindSuccess(ResultPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        Resource message = new Resource<>(ResourceStatus.SUCCESS, null, "已绑定手机");
        this.presenter.getResultSubject().getSubject().onNext(message);
    }
}
