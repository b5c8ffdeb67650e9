package reader.presenter

import app.model.ReadingHistory
import io.reactivex.Completable
import io.reactivex.functions.Function

/**
 * The loaded book is already published on bookSubject; the load completes here and
 * ReaderLoadRunnable then tells the reader that the book is ready.
 */
class BookLoadCompletableMapper(private val presenter: NovelReaderPresenter) :
    Function<ReadingHistory, Completable> {
    override fun apply(book: ReadingHistory): Completable = Completable.complete()
}
