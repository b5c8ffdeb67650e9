/*
 * Converts a received Throwable to its API error description and publishes the text on the chapter
 * download presenter's errorMessage.
 */
package app.data.refresh

import app.util.ToastUtils

class ChapterErrorConsumer(
    val presenter: ChapterDownloadPresenter
) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(value: Any?) {
        val e = value as Throwable
        val desc = ToastUtils.toApiError(e).desc
        presenter.errorMessage.subject.onNext(desc)
    }
}
