/*
 * Rx map step that converts each RankBookModel in a list into a Book, renaming several fields
 * along the way and keeping list order.
 */
package app.data.mapper

import app.util.ToastUtils
import app.layout.Book
import com.norleren.comic.remote.model.RankBookModel
import io.reactivex.functions.Function

object RankBookListMapper : Function<Any, Any> {
    override fun apply(t: Any): Any {
        val list = t as List<RankBookModel>
        // bookStatus becomes chapterCount. A null bookCover gives a null source.
        return list.map { book ->
            Book(
                bookId = book.bookId,
                score = book.sectionId,
                name = book.name,
                wordCount = book.wordCount,
                chapterCount = book.bookStatus,
                intro = book.intro,
                category = book.category,
                source = book.bookCover?.let { ToastUtils.toDomain(it) }
            )
        }
    }
}
