/*
 * Delegates the conversion of a pagination entity of book summaries to the app.event
 * PaginationMapper imported here, not to this package's mapper of that name.
 */
package app.comic.data

import app.event.PaginationMapper
import app.layout.BookSummary as BookSummaryInfo
import app.layout.PaginationEntity
import app.model.PagedResult
import io.reactivex.functions.Function

object ProgressMapper: Function<PaginationEntity<BookSummaryInfo>, PagedResult<*>> {

  override fun apply(records: PaginationEntity<BookSummaryInfo>): PagedResult<*> {
    return PaginationMapper.map(records)
  }

}
