package app.record

import app.model.PurchaseDetail
import app.state.Resource
import io.reactivex.functions.Consumer

/**
 * Hands a loaded page of payment orders to the presenter's result.
 */
class PaymentOrderSuccessConsumer(private val presenter: PaymentOrderPresenter) : Consumer<List<PurchaseDetail>> {
    override fun accept(orders: List<PurchaseDetail>) {
        presenter.resultLiveData.subject.onNext(Resource(orders))
    }
}
