/*
 * Maps a page of searched books to book summaries by delegating to ChapterPageMapper, so both give
 * the same result for the same response.
 */
package app.comic.data

import app.model.BookSummary
import app.model.PagedResult
import com.norleren.comic.remote.model.PaginationModel
import com.norleren.comic.remote.model.SearchBookModel
import io.reactivex.functions.Function

object PaginationMapper: Function<PaginationModel<SearchBookModel>, PagedResult<BookSummary>> {

  override fun apply(response: PaginationModel<SearchBookModel>): PagedResult<BookSummary> {
    return ChapterPageMapper.apply(response)
  }

}
