package app.comic.data

import app.model.BookSummary2
import app.model.PagedResult
import com.norleren.comic.remote.model.PaginationModel
import app.util.ToastUtils
import io.reactivex.functions.Function

object ChapterPageMapper : Function<PaginationModel<BookSummary2>, PagedResult<BookSummary2>> {

  override fun apply(response: PaginationModel<BookSummary2>): PagedResult<BookSummary2> {
    // Like PaginationMapper, but with the element type fixed to BookSummary2.
    return ToastUtils.toDomain(response)
  }

}
