package app.presenter.auth;

import i.b.d.Action;

public final class SmsSentSuccess implements Action
{
    public final ResultPresenter presenter;

    public SmsSentSuccess(ResultPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public final void run()
    {
        // Posts the fixed success text through the presenter's querySubject field.
        this.presenter.querySubject.subject.a("短信验证码发送成功");
    }
}
