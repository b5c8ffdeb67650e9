package app.presenter.error

import app.model.BookSummary2
import i.b.d.Consumer

class CatalogConsumer<T>(
    private val presenter: BookDetailPresenter
) : Consumer<T> {
    /**
     * This cast checks only for List; element types are not verified here.
     */
    override fun accept(t: T) =
        presenter.chapterListSubject.onEventCreate(t as List<BookSummary2>)
}
