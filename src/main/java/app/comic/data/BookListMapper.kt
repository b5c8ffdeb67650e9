/*
 * Turns a list of server book models into domain books, passing each first through
 * ToastUtils.toEntity and then through BookMapper.map, and keeps their order.
 */
package app.comic.data

import app.event.BookMapper
import app.model.Book
import com.norleren.comic.remote.model.BookModel
import io.reactivex.functions.Function

object BookListMapper : Function<List<BookModel>, List<Book>> {
    override fun apply(list: List<BookModel>): List<Book> {
        return list.map { 
            BookMapper.map(app.util.ToastUtils.toEntity(it))
        }
    }
}
