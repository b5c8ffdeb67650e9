/*
 * Opens the book detail screen for a tapped row, looking up the book id in the fragment's
 * recommend adapter by the clicked position.
 */
package app.bookstore.feed

import androidx.recyclerview.widget.RecyclerView

import com.norleren.comic.app.component.bookdetail.BookDetailActivity
import com.norleren.comic.app.component.melroria.bookstore.adapter.StoreBookHolder

class StoreBookClickHandler(private val fragment: StoreFragment) : ItemTouchHandler() {

    override fun onItemClick(holder: RecyclerView.ViewHolder, position: Int) {
        // Clicks on any other holder type are ignored.
        if (holder is StoreBookHolder) {
            val bookId = fragment.recommendAdapter.itemIdAt(position)
            BookDetailActivity.start(fragment.requireContext(), bookId.toInt())
        }
    }
}
