/*
 * Handles item clicks in the novel store list. A click on a BookHolder opens NovelDetailActivity
 * for the id that the fragment's recommendAdapter reports at that position. It then records a
 * home_recommend_book event with the position, the book id and the current user id.
 */
package app.home.store

import androidx.recyclerview.widget.RecyclerView
import app.analysis.store.AnalysisTracker
import app.bookstore.feed.ItemTouchHandler
import app.injection.AppProvider
import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity
import com.norleren.comic.app.fiery.novel.adapter.BookHolder

class BookClickTracker(val fragment: NovelStoreFragment) :
    ItemTouchHandler() {

    override fun onItemClick(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Clicks on holders of any other type do nothing.
        if (holder is BookHolder) {
            val bookId = fragment.recommendAdapter.itemIdAt(position)
            NovelDetailActivity.start(fragment.requireContext(), bookId.toInt())
            run {
                val params = HashMap<String, String>()
                params["position"] = position.toString()
                params["book_id"] = bookId.toString()
                AnalysisTracker.recordEvent(
                    "home_recommend_book",
                    AppProvider.mProviderImpl.userRepository.currentUserId(),
                    params
                )
            }
        }
    }
}
