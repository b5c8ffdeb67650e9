/*
 * Opens the book detail screen for whichever list row is tapped in a NavigationListFragment.
 */
package app.melroria.navigation

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norleren.comic.app.component.bookdetail.BookDetailActivity

class BookClickListener(val parentFragment: NavigationListFragment): OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item is read from the fragment's own adapter, and a null item opens nothing.
        val item = parentFragment.mAdapter.getItem(position)
        item?.run {
            BookDetailActivity.start(parentFragment.requireContext(), bookId)
        }
    }
}
