package app.reader.chapter

import b.w.V
import io.reactivex.functions.Consumer

internal class ErrorConsumer2<T : Throwable>(
    private val presenter: ChapterReadPresenter,
    flag1: Boolean,
    flag2: Boolean
) : Consumer<T> {
    /**
     * Every error is wrapped by V.a and pushed to the presenter's error state.
     */
    override fun accept(error: T) {
        val failure = V.a(error)
        presenter.errorState.subject.a(failure)
    }
}
