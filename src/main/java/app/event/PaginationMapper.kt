/*
 * Turns a page of layout BookSummary items into a model Pagination, copying total and next
 * unchanged and building each model BookSummary positionally from the item.
 */
package app.event

import app.layout.BookSummary as BookSummaryInfo
import app.layout.PaginationEntity
import app.model.BookSummary
import app.model.ImagePair

object PaginationMapper : Callback<PaginationEntity<BookSummaryInfo>, app.model.Pagination<BookSummary>> {
    override fun map(type: PaginationEntity<BookSummaryInfo>): app.model.Pagination<BookSummary> {
        return app.model.Pagination(
            data = type.data.map { item ->
                item.run {
                    // Inside item.run the bare names are the item's own fields; a null source
                    // still yields an ImagePair with both sides null.
                    BookSummary(bookId, chapterCount, name, authorName, label, intro, wordCount, score, className, subclassName, ImagePair(source?.vert, source?.horz), status, lastChapterTitle)
                }
            },
            total = type.total,
            next = type.next
        )
    }
}
