package app.reader.chapter

import app.util.ToastUtils
import io.reactivex.functions.Consumer

internal class ErrorConsumer2<T : Throwable>(
    private val presenter: ChapterReadPresenter,
    fromPreload: Boolean,
    autoSubscribe: Boolean
) : Consumer<T> {
    /**
     * Every error is wrapped by toApiError and pushed to the presenter's error state.
     */
    override fun accept(error: T) {
        val failure = ToastUtils.toApiError(error)
        presenter.errorState.subject.onNext(failure)
    }
}
