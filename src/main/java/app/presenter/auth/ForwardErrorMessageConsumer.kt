package app.presenter.auth

import app.state.Resource
import app.util.ToastUtils
import io.reactivex.functions.Consumer

/**
 * A failed password reset becomes an ERROR resource with the server's message (ToastUtils.toApiError).
 */
class ForwardErrorMessageConsumer(private val presenter: NotificationPresenter) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        presenter.resultSubject.subject.onNext(Resource(ToastUtils.toApiError(it).desc))
    }
}
