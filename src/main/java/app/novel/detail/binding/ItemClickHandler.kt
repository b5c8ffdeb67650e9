/*
 * Opens the detail screen for a tapped book in the list, and for cover items also records an
 * analytics event with the book id and its index.
 */
package app.novel.detail.binding

import android.view.View
import app.analysis.store.AnalysisTracker
import app.injection.AppProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity

/** Item click handler for bookDetail list. */
internal class ItemClickHandler(
    private val activity: NovelDetailActivity
) : OnItemClickListener() {

    override fun onSimpleItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        // A null adapter or null data leaves item null, so neither branch runs and the click is
        // ignored; items of any other type are ignored the same way.
        val item = adapter?.data?.get(position)
        when (item) {
            is BookDetailMultiAdapter.DetailItem -> {
                NovelDetailActivity.start(activity, item.book.bookId)
            }
            is BookDetailMultiAdapter.CoverItem -> {
                // Only cover taps are tracked; the event carries the book id and item index as
                // strings, so book 42 at index 3 becomes "42" and "3".
                val userId = AppProvider.mProviderImpl.findUserRepository().getUserId()
                AnalysisTracker.recordEvent(
                    "detail_book",
                    userId,
                    mapOf("book_id" to item.book.bookId.toString(), "position" to item.index.toString())
                )
                NovelDetailActivity.start(activity, item.book.bookId)
            }
        }
    }
}
