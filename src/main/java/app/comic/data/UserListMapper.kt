/*
 * Maps each chapter through ChapterMapper in input order; ChapterLoader takes the first result.
 */
package app.comic.data

import app.event.ChapterMapper
import app.layout.ChapterContent
import app.model.BookSummary2
import io.reactivex.functions.Function

/**
 * Downloaded chapters as the download screens list them.
 */
object UserListMapper : Function<Any, List<BookSummary2>> {
    override fun apply(t: Any): List<BookSummary2> {
        // The input must be a List; an empty one gives an empty list.
        @Suppress("UNCHECKED_CAST")
        return (t as List<ChapterContent>).map { ChapterMapper.map(it) }
    }
}
