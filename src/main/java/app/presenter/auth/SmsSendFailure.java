/*
 * On any error, ignores the throwable and pushes a fixed SMS-send-failure text onto the result
 * presenter's query subject.
 */
package app.presenter.auth;

import io.reactivex.functions.Consumer;

public final class SmsSendFailure implements Consumer<Throwable>
{
    public final ResultPresenter presenter;

    public SmsSendFailure(ResultPresenter presenter)
    {
        this.presenter = presenter;
    }

    public void accept(Throwable it)
    {
        this.presenter.getQuerySubject().getSubject().onNext("短信验证码发送失败");
    }
}
