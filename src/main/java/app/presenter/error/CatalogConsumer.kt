/*
 * Casts each emitted value to a list of BookSummary2 and pushes it onto the presenter's
 * chapterListSubject.
 */
package app.presenter.error

import app.model.BookSummary2
import io.reactivex.functions.Consumer

class CatalogConsumer<T>(
    private val presenter: BookDetailPresenter
) : Consumer<T> {
    override fun accept(t: T) =
        presenter.chapterListSubject.subject.onNext(t as List<BookSummary2>)
}
