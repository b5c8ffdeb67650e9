/*
 * Handles a tap on a book in the genre list: it reads the book id from the fragment's adapter,
 * records a genre_book analytics event for the current user, and opens the novel detail screen for
 * that id.
 */
package app.genre.list.ui

import android.view.View
import app.analysis.store.AnalysisTracker
import app.injection.AppProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity

class GenreItemClickListener(private val fragment: GenreListFragment) :
    OnItemClickListener() {
    override fun onSimpleItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The adapter's Long item id is narrowed to Int, the form passed to both the event data
        // and NovelDetailActivity.start.
        val id = fragment.adapter.getItemId(position).toInt()

        // 点击分类书籍事件
        val params = hashMapOf<String, String>().apply {
            put("book_id", id.toString())
        }
        val userId =
            AppProvider.mProviderImpl.userRepository.getUserId()
        // The event carries the clicked book's id and the class_id taken from its arguments.
        AnalysisTracker.recordEvent(
            "genre_book", userId,
            data = mapOf(
                "book_id" to id.toString(),
                "class_id" to fragment.mClassId
            )
        )

        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the tap arrives.
        NovelDetailActivity.start(fragment.requireContext(), id)
    }
}
