/*
 * Indexes chapters by status; when two chapters share a status, the later one overwrites the
 * earlier in the map.
 */
package app.presenter.request

import app.model.BookSummary2
import io.reactivex.functions.Function

object ChapterMapFunction : Function<List<BookSummary2>, Map<Int, BookSummary2>> {
    override fun apply(chapters: List<BookSummary2>): Map<Int, BookSummary2> {
        return chapters.associateBy { it.status }
    }
}
