/*
 * Rx consumer that casts each emitted value to a list of BookSummary2 and adds those chapters to
 * DownloadManager2 under the fragment's book id.
 */
package app.download.ui

import app.download.DownloadManager2
import app.model.BookSummary2
import io.reactivex.functions.Consumer

class DownloadListConsumer<T>(private val fragment: DownloadManagerFragment) : Consumer<T> {
    override fun accept(t: T) {
        DownloadManager2.addChapters(DownloadManagerFragment.getBookId(fragment), t as List<BookSummary2>)
    }

}
