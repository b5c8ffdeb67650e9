/*
 * On completion, pushes a fixed text saying the SMS code was sent onto the notification
 * presenter's message subject, the same subject ResetSmsFailure feeds.
 */
package app.presenter.auth;

import io.reactivex.functions.Action;

public final class ResetSmsSuccess implements Action
{
    public final NotificationPresenter presenter;

    public ResetSmsSuccess(NotificationPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public final void run()
    {
        this.presenter.getMessageSubject().getSubject().onNext("短信验证码发送成功");
    }
}
