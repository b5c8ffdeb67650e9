package reader.presenter

import app.state.ViewState
import app.util.ToastUtils
import io.reactivex.functions.Consumer

/**
 * A failed book load becomes a failure page state with the server's code and message.
 */
class BookLoadErrorConsumer(private val presenter: NovelReaderPresenter) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        val failure = ToastUtils.toApiError(error)
        presenter.pageStateSubject.onNext(ViewState.Failure(failure.code, failure.desc))
    }
}
