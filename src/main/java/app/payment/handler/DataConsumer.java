package app.payment.handler;

import app.model.PaymentOrder;

import i.b.d.d_2;

public final class DataConsumer<T> implements d_2 {
    public final PaymentPresenter presenter;

    public DataConsumer(PaymentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        PaymentOrder it = (PaymentOrder) o;
        // Forwards each payment order unchanged to the presenter's orderSubject.
        this.presenter.orderSubject.a(it);
    }
}
