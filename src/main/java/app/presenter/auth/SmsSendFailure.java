package app.presenter.auth;

import i.b.d.Consumer;

public final class SmsSendFailure<T> implements Consumer<Throwable>
{
    public final ResultPresenter presenter;

    public SmsSendFailure(ResultPresenter presenter)
    {
        this.presenter = presenter;
    }

    public void accept(Throwable it)
    {
        // The throwable is ignored; the same fixed failure text is always sent.
        ResultPresenter.getQuerySubject(this.presenter).subject.a("短信验证码发送失败");
    }
}
