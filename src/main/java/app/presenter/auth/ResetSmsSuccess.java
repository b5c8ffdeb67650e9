package app.presenter.auth;

import i.b.d.Action;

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
        // Posts the fixed success text; no other data accompanies it.
        this.presenter.messageSubject.subject.a("短信验证码发送成功");
    }
}
