/*
 * Turns an error raised during an auto-buy update into a failure page state on the presenter.
 */
package reader.presenter

import app.state.ViewState
import app.util.ToastUtils
import io.reactivex.functions.Consumer

class FailureConsumer(val novelReaderPresenter: PurchaseMapper) :
    Consumer<Throwable> {
    /**
     * The page state goes to a BehaviorSubject, so this failure stays current for new observers
     * until the next state is posted.
     */
    override fun accept(error: Throwable) {
        val failure = ToastUtils.toApiError(error)
        novelReaderPresenter.novelReaderPresenter.pageStateSubject.onNext(
            ViewState.Failure(failure.code, failure.desc)
        )
    }
}
