package app.comic.data

import app.event.BookMapper
import app.model.Book
import com.norleren.comic.remote.model.BookModel
import i.b.d.f_2

object BookListMapper : f_2<List<BookModel>, List<Book>> {
    override fun apply(list: List<BookModel>): List<Book> {
        return list.map { 
            // Each item goes through two conversions, and the output keeps input order.
            BookMapper.toBook(b.w.V.a(it))
        }
    }
}
