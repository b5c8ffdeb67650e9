/*
 * Handles a click on a lottery recommendation book. It converts the adapter position into an index
 * into the recommend adapter's books and records a lottery_book analytics event with the type and
 * book id. It then opens a detail screen for that book.
 */
package app.benefit.mapping

import app.analysis.store.AnalysisTracker
import com.norleren.comic.app.component.bookdetail.BookDetailActivity
import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity

class LotteryBookClickAction(private val fragment: WelfareFragment) : (Int, Int) -> Unit {
  override fun invoke(type: Int, position: Int) {
    val index = fragment.getAdapter().findOffsetPosition(position)
    // Subtracts one from the offset position, so offset 1 reads books[0].
    val data = fragment.getRecommendAdapter().books[index - 1]
    val event = mapOf(
      Pair("position", "$type"),
      Pair("book_id", "${data.bookId}")
    )
    AnalysisTracker.recordEvent("lottery_book", fragment.getViewModel().getUserCount(), event)
    val context = fragment.requireContext()
    // A maxPrice of exactly 3 opens BookDetailActivity; any other value opens NovelDetailActivity.
    if (data.maxPrice == 3) {
      BookDetailActivity.start(context, data.bookId)
    } else {
      NovelDetailActivity.start(context, data.bookId)
    }
  }
}
