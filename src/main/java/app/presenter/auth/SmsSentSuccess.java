/*
 * On completion, pushes a fixed SMS-sent text onto the result presenter's query subject, the same
 * subject SmsSendFailure feeds.
 */
package app.presenter.auth;

import io.reactivex.functions.Action;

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
        this.presenter.getQuerySubject().getSubject().onNext("短信验证码发送成功");
    }
}
