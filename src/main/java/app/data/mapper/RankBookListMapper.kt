package app.data.mapper

import app.layout.Book
import com.norleren.comic.remote.model.RankBookModel
import common.convert.toEntity
import i.b.d.f_2

object RankBookListMapper : f_2<Any, Any> {
    override fun apply(t: Any): Any {
        val list = t as List<RankBookModel>
        // bookStatus becomes status. A null bookCover gives a null cover, with no conversion.
        return list.map { book ->
            Book(
                bookId = book.bookId,
                sectionId = book.sectionId,
                name = book.name,
                wordCount = book.wordCount,
                status = book.bookStatus,
                intro = book.intro,
                category = book.category,
                cover = book.bookCover?.toEntity()
            )
        }
    }
}
