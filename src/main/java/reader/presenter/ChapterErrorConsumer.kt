package reader.presenter

import app.state.ViewState
import app.util.ToastUtils
import io.reactivex.functions.Consumer

/**
 * A failed chapter load becomes a failure page state; the reader retries or shows the message by
 * its code.
 */
class ChapterErrorConsumer(private val presenter: NovelReaderPresenter) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        val failure = ToastUtils.toApiError(error)
        presenter.pageStateSubject.onNext(ViewState.Failure(failure.code, failure.desc))
    }
}
