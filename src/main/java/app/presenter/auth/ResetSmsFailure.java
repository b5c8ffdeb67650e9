package app.presenter.auth;

import i.b.d.Consumer;

public final class ResetSmsFailure<T> implements Consumer<Throwable>
{
    public final NotificationPresenter presenter;

    public ResetSmsFailure(NotificationPresenter presenter)
    {
        this.presenter = presenter;
    }

    public void accept(Throwable it)
    {
        // The throwable's content is dropped; only the fixed failure text is sent.
        NotificationPresenter.getMessageSubject(this.presenter).subject.a("短信验证码发送失败");
    }
}
