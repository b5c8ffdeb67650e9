/*
 * Reduces a Throwable to the description of its API error and sends that string to errorMessage on
 * the chapter download presenter.
 */
package app.data.refresh

import app.util.ToastUtils

class SelectionErrorConsumer(
    val presenter: ChapterDownloadPresenter
) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(value: Any?) {
        val e = value as Throwable
        val desc = ToastUtils.toApiError(e).desc
        presenter.errorMessage.subject.onNext(desc)
    }
}
