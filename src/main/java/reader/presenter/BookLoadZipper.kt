package reader.presenter

import app.model.ReadingHistory
import io.reactivex.functions.Function3

/**
 * Joins the new-book flag, the book and the subscribe check: the book goes on, and a new book
 * asks for the auto-buy notice.
 */
class BookLoadZipper(private val presenter: NovelReaderPresenter) :
    Function3<Boolean, ReadingHistory, Boolean, ReadingHistory> {
    override fun apply(isNewBook: Boolean, book: ReadingHistory, subscribed: Boolean): ReadingHistory {
        if (isNewBook) {
            presenter.pendingNotify = true
        }
        return book
    }
}
