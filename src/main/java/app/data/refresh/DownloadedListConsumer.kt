/*
 * Casts each value to a list of DownloadChapter and publishes it through the presenter's
 * chapterListSubject holder.
 */
package app.data.refresh

import app.model.DownloadChapter

class DownloadedListConsumer(
    val presenter: BookDownloadPresenter
) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(value: Any?) {
        val list = value as List<DownloadChapter>
        presenter.chapterListSubject.subject.onNext(list)
    }
}
