package app.payment.handler

import app.model.PaymentResult
import io.reactivex.functions.Consumer

/**
 * Publishes the server's answer to a completed Google Play purchase.
 */
class CompletePurchaseSuccessConsumer(private val presenter: PaymentPresenter) : Consumer<PaymentResult> {

    override fun accept(result: PaymentResult) {
        presenter.resultSubject.onNext(result)
    }
}
