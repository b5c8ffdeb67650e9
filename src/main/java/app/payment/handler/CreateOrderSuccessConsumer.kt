package app.payment.handler

import app.model.PaymentOrder
import io.reactivex.functions.Consumer

/**
 * Publishes a created order, which the pay screen then takes to Google Play.
 */
class CreateOrderSuccessConsumer(private val presenter: PaymentPresenter) : Consumer<PaymentOrder> {

    override fun accept(order: PaymentOrder) {
        presenter.orderSubject.onNext(order)
    }
}
