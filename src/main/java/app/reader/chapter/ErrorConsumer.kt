package app.reader.chapter

import app.extensions.toFailure

import io.reactivex.functions.Consumer

class ErrorConsumer(
    private val presenter: ChapterReadPresenter,
    fromPreload: Boolean,
    autoSubscribe: Boolean,
) : Consumer<Throwable> {
    override fun accept(message: Throwable) {
        // Converts the throwable with toFailure so that errorState carries only Failure values.
        val failure = message.toFailure()
        presenter.errorState.subject.onNext(failure)
    }
}
