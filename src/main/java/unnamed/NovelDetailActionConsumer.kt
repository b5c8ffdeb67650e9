/*
 * Runs one of nine actions on a NovelDetailActivity, chosen by kind, when a Unit event arrives,
 * and kinds outside 0 to 8 throw NullPointerException. The actions are refreshing the added state,
 * adding the book to the bookshelf, opening comments, toggling the description view, navigation,
 * opening the chapter index, sharing and starting the reader. Opening comments and the index does
 * nothing while peekNovel returns null.
 */
package unnamed

import com.norleren.comic.app.component.bookdetail.index.BookIndexActivity
import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity
import com.norleren.comic.app.component.comment.CommentActivity
import app.analysis.store.AnalysisTracker
import io.reactivex.functions.Consumer
import java.util.Collections

class NovelDetailActionConsumer(@JvmField val kind: Int, @JvmField val owner: Any) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        when (kind) {
            0 -> NovelDetailActivity.refreshAlreadyAdded(owner as NovelDetailActivity)
            1 -> {
                val viewModel = NovelDetailActivity.peekViewModel(owner as NovelDetailActivity)
                // Errors from adding to the bookshelf are only printed, and the subscription is
                // held in the view model's disposables.
                viewModel.disposables.add(viewModel.bookRepo.addBookToBookshelf(viewModel.bookId)
                    .subscribe({}, Throwable::printStackTrace))
            }
            2 -> {
                val bookDetailModel = NovelDetailActivity.peekNovel(owner as NovelDetailActivity)
                if (bookDetailModel != null) {
                    CommentActivity.start(owner, bookDetailModel)
                }
            }
            // Kinds 3 and 4 both toggle the description view.
            3 -> NovelDetailActivity.peekDescView(owner as NovelDetailActivity).toggle()
            4 -> NovelDetailActivity.peekDescView(owner as NovelDetailActivity).toggle()
            5 -> NovelDetailActivity.handleNavigationClick(owner as NovelDetailActivity)
            6 -> {
                val bookDetailModel = NovelDetailActivity.peekNovel(owner as NovelDetailActivity)
                if (bookDetailModel != null) {
                    BookIndexActivity.startActivityForBook(
                        owner,
                        bookDetailModel.maxPrice,
                        bookDetailModel.bookId
                    )
                }
            }
            7 -> NovelDetailActivity.shareNovel(owner as NovelDetailActivity)
            8 -> {
                val bookDetailModel = NovelDetailActivity.peekNovel(owner as NovelDetailActivity)
                // Without loaded details the event records book_id as "0", but the reader still
                // opens with the id from peekBookId.
                AnalysisTracker.recordEvent(
                    "detail_read",
                    0,
                    Collections.singletonMap(
                        "book_id",
                        (bookDetailModel?.bookId ?: 0).toString()
                    )
                )
                com.zalratec.view.ReaderActivity.start(owner, NovelDetailActivity.peekBookId(owner), 0, false)
            }
            else -> throw NullPointerException()
        }
    }
}
