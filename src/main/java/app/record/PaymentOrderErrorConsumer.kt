package app.record

import app.state.Resource
import app.util.ToastUtils
import io.reactivex.functions.Consumer

/**
 * A failed page load goes out as an error Resource with the server's message.
 */
class PaymentOrderErrorConsumer(private val presenter: PaymentOrderPresenter) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        presenter.resultLiveData.subject.onNext(Resource(ToastUtils.toApiError(t).desc))
    }
}
