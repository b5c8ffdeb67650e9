/*
 * Copies the map's values into a new ArrayList. Because associateBy builds an insertion-ordered
 * map, this keeps the catalogue's order.
 */
package app.presenter.request

import app.model.BookSummary2
import io.reactivex.functions.Function

object ChapterMapToListFunction : Function<Map<Int, BookSummary2>, List<BookSummary2>> {
    override fun apply(chapterArray: Map<Int, BookSummary2>): List<BookSummary2> {
        return ArrayList(chapterArray.values)
    }
}
