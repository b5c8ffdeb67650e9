/*
 * On completion, pushes a Resource onto the notification presenter's result subject. It has
 * SUCCESS status, a null second argument and a fixed text saying the password was reset and the
 * user should log in again.
 */
package app.presenter.auth;

import app.state.Resource;
import app.state.ResourceStatus;
import io.reactivex.functions.Action;

public final class PasswordResetSuccess implements Action
{
    public final NotificationPresenter presenter;

    public PasswordResetSuccess(NotificationPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        Resource message = new Resource<>(ResourceStatus.SUCCESS, null, "已重置密码, 请重新登录");
        this.presenter.getResultSubject().getSubject().onNext(message);
    }
}
