/*
 * Rx consumer that pushes each PaymentResult it receives into the presenter's resultSubject,
 * relaying it to that subject's subscribers.
 */
package app.payment.handler;

import app.model.PaymentResult;

import io.reactivex.functions.Consumer;

public final class EventConsumer<T> implements Consumer {
    public final PaymentPresenter presenter;

    public EventConsumer(PaymentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        PaymentResult it = (PaymentResult) o;
        this.presenter.resultSubject.onNext(it);
    }
}
