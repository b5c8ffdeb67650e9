package app.comic.data

import app.model.BookSummary2
import app.model.PagedResult
import com.norleren.comic.remote.model.PaginationModel
import common.util.toDomain
import io.reactivex.functions.Function

object ChapterPageMapper : Function<PaginationModel, PagedResult<BookSummary2>> {

  override fun apply(response: PaginationModel): PagedResult<BookSummary2> {
    // Like PaginationMapper, but with the element type fixed to BookSummary2.
    return response.toDomain()
  }

}
