/*
 * Reduces a received Throwable to its API error description and pushes that text into the
 * presenter's errorMessage holder.
 */
package app.data.refresh

import app.util.ToastUtils

class BookErrorConsumer(
    val presenter: ChapterDownloadPresenter
) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(value: Any?) {
        val e = value as Throwable
        val desc = ToastUtils.toApiError(e).desc
        presenter.errorMessage.subject.onNext(desc)
    }
}
