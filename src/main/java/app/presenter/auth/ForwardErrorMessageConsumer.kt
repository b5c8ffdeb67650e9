package app.presenter.auth

import app.state.Resource
import io.reactivex.functions.Consumer

/**
 * A failed password reset becomes an ERROR resource with the failure's message.
 */
class ForwardErrorMessageConsumer(private val presenter: NotificationPresenter) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        presenter.resultSubject.subject.onNext(Resource(it.message ?: "重置失败"))
    }
}
