package app.payment.handler

import app.state.PageState
import b.w.V
import io.reactivex.functions.Consumer

class CreateOrderErrorConsumer(private val presenter: PaymentPresenter) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        // Order-creation failures reach the page only as PageState.Error; stateSubject keeps no
        // last value.
        presenter.stateSubject.onNext(PageState.Error(V.a(throwable).code, V.a(throwable).desc))
    }
}
