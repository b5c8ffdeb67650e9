package app.reader.chapter

import app.util.ToastUtils

import io.reactivex.functions.Consumer

class ErrorConsumerB(
    private val presenter: ChapterReadPresenter,
    fromPreload: Boolean,
    autoSubscribe: Boolean,
) : Consumer<Throwable> {
    override fun accept(message: Throwable) {
        // Converts the throwable with toApiError so that errorState carries only Failure values.
        val failure = ToastUtils.toApiError(message)
        presenter.errorState.subject.onNext(failure)
    }
}
