/*
 * Maps a page of searched books to a Pagination of BookSummary, carrying total and next over
 * unchanged.
 */
package app.comic.data

import app.model.BookSummary
import app.model.ImagePair
import app.model.PagedResult
import app.model.Pagination
import com.norleren.comic.remote.model.PaginationModel
import com.norleren.comic.remote.model.SearchBookModel
import io.reactivex.functions.Function

object ChapterPageMapper : Function<PaginationModel<SearchBookModel>, PagedResult<BookSummary>> {

  override fun apply(response: PaginationModel<SearchBookModel>): PagedResult<BookSummary> {
    // Like PaginationMapper: a page of searched books as the app's book summaries.
    return Pagination(response.data.map {
      // Fields are copied one by one; a missing cover gives a null ImagePair, otherwise the
      // vertical image is paired first and the horizontal second.
      BookSummary(it.id, it.sectionId, it.name, it.authorName, it.label, it.intro, it.wordCount, it.status,
          it.className, it.subclassName, it.cover?.let { c -> ImagePair(c.vert, c.horz) }, it.readNum, it.lastChapterTitle)
    }, response.total, response.next)
  }

}
