/*
 * An Rx consumer that casts each emitted value, unchecked, to a list of BookSummary2 and forwards
 * it to the service's addChapters.
 */
package app.download

import app.model.BookSummary2
import com.norleren.comic.app.service.DownloadService
import io.reactivex.functions.Consumer

class ListConsumer<T>(private val service: DownloadService) : Consumer<T> {
    override fun accept(list: T) {
        service.addChapters(list as List<BookSummary2>)
    }
}
