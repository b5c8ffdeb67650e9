/*
 * Rx consumer that forwards each PaymentOrder it receives into the presenter's orderSubject, for
 * that subject's subscribers.
 */
package app.payment.handler;

import app.model.PaymentOrder;

import io.reactivex.functions.Consumer;

public final class DataConsumer<T> implements Consumer {
    public final PaymentPresenter presenter;

    public DataConsumer(PaymentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        PaymentOrder it = (PaymentOrder) o;
        this.presenter.orderSubject.onNext(it);
    }
}
