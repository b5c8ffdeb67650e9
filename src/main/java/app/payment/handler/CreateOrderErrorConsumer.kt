/*
 * Pushes a PageState.Error built from ToastUtils.toApiError onto the presenter's stateSubject when
 * order creation fails.
 */
package app.payment.handler

import app.state.PageState
import app.util.ToastUtils
import io.reactivex.functions.Consumer

class CreateOrderErrorConsumer(private val presenter: PaymentPresenter) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        presenter.stateSubject.onNext(PageState.Error(ToastUtils.toApiError(throwable).code, ToastUtils.toApiError(throwable).desc))
    }
}
