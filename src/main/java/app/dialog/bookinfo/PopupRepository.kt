package app.dialog.bookinfo

import app.model.Book
import com.norleren.comic.app.component.bookdetail.index.BookIndexActivity
import io.reactivex.functions.Consumer

/**
 * The "view index" step of BookInfoDialog: opens the catalogue of the clicked book, as the detail
 * pages do, then closes the dialog.
 */
class PopupRepository(private val dialog: BookInfoDialog) : Consumer<Book> {
    override fun accept(book: Book) {
        BookIndexActivity.startActivityForBook(dialog.requireContext(), book.maxPrice, book.bookId)
        dialog.dismiss()
    }
}
