/*
 * Supplies the dialog's mBook for each click, read when the click arrives rather than when the
 * stream is wired.
 */
package app.dialog.bookinfo

import app.model.Book
import io.reactivex.functions.Function

class BookProvider(private val dialog: BookInfoDialog) : Function<Unit, Book> {
    override fun apply(t: Unit): Book {
        return dialog.mBook
    }
}
