package app.payment.handler;

import app.model.PaymentResult;

import i.b.d.d_2;

public final class EventConsumer<T> implements d_2 {
    public final PaymentPresenter presenter;

    public EventConsumer(PaymentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        PaymentResult it = (PaymentResult) o;
        // Forwards each payment result unchanged to the presenter's resultSubject.
        this.presenter.resultSubject.a(it);
    }
}
