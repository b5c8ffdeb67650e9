/*
 * Converts a paged list of book summaries into a PagedResult; the star projection leaves its
 * element type unspecified, so callers read items as Any?.
 */
package app.comic.data

import app.event.PaginationMapper
import app.layout.BookSummary as BookSummaryInfo
import app.layout.PaginationEntity
import app.model.PagedResult
import io.reactivex.functions.Function

object ResponseMapper : Function<PaginationEntity<BookSummaryInfo>, PagedResult<*>> {
    override fun apply(response: PaginationEntity<BookSummaryInfo>): PagedResult<*> {
        // The whole conversion is delegated to PaginationMapper.
        return PaginationMapper.map(response)
    }
}
