package app.presenter.auth

import app.state.Resource
import io.reactivex.functions.Consumer

/**
 * A failed phone binding becomes an ERROR resource with the failure's message.
 */
class ForwardErrorConsumer(private val presenter: ResultPresenter) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        presenter.resultSubject.subject.onNext(Resource(it.message ?: "绑定失败"))
    }
}
