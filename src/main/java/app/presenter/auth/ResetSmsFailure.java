/*
 * On any error, ignores the throwable and pushes a fixed text saying the SMS code failed to send
 * onto the notification presenter's message subject.
 */
package app.presenter.auth;

import io.reactivex.functions.Consumer;

public final class ResetSmsFailure implements Consumer<Throwable>
{
    public final NotificationPresenter presenter;

    public ResetSmsFailure(NotificationPresenter presenter)
    {
        this.presenter = presenter;
    }

    public void accept(Throwable it)
    {
        this.presenter.getMessageSubject().getSubject().onNext("短信验证码发送失败");
    }
}
