/*
 * Casts an Rx stream value to a list of books and publishes it on BookFavoritePresenter's result
 * holder; only the List type itself is checked.
 */
package app.book

import app.model.Book
import io.reactivex.functions.Consumer

class BookListConsumer<out T>(
    private val presenter: BookFavoritePresenter
) : Consumer<Any> {

    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    override fun accept(it: Any) {
        val books = it as List<Book>
        presenter.resultLiveData.subject.onNext(books)
    }
}
