/*
 * Reports failures of the fetch-then-download chain in downloadSelected. It casts the received
 * value to Throwable and publishes it to the presenter's errorMessage holder.
 */
package app.data.refresh

import app.util.ToastUtils

class SyncErrorConsumer(
    val presenter: ChapterDownloadPresenter
) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(value: Any?) {
        val e = value as Throwable
        // Sync failures reach errorMessage only as ToastUtils.toApiError(e).desc.
        val desc = ToastUtils.toApiError(e).desc
        presenter.errorMessage.subject.onNext(desc)
    }
}
