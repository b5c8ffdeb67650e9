/*
 * Turns a failed purchase-completion call into a PageState.Error on the presenter's stateSubject,
 * using the code and description from ToastUtils.toApiError.
 */
package app.payment.handler

import app.state.PageState
import app.util.ToastUtils
import io.reactivex.functions.Consumer

class CompletePurchaseErrorConsumer(private val presenter: PaymentPresenter) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        presenter.stateSubject.onNext(PageState.Error(ToastUtils.toApiError(throwable).code, ToastUtils.toApiError(throwable).desc))
    }
}
