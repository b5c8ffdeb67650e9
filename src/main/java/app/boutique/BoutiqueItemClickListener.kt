/*
 * Opens the book detail screen for a tapped row, using the fragment's context and the row's book
 * id.
 */
package app.boutique

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norleren.comic.app.component.bookdetail.BookDetailActivity
import com.norleren.comic.app.component.melroria.boutique.BoutiqueAdapter

class BoutiqueItemClickListener(private val fragment: BoutiqueFragment) : OnItemClickListener() {

    override fun onSimpleItemClick(
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
    ) {
        val item = adapter.data[position]

        // Rows that are not BookItem are ignored.
        if (item is BoutiqueAdapter.BookItem) {
            BookDetailActivity.start(fragment.requireContext(), item.book.bookId)
        }
    }
}
