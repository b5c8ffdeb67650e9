/*
 * On a long press, shows a BookInfoDialog for the pressed book. The dialog gets the book's
 * maxPrice as its state and the fragment's view model, so it can act on the shelf.
 */
package app.fiery.bookshelf.shelf

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import app.dialog.bookinfo.BookInfoDialog
import com.norleren.comic.domain.model.BookAndExt

internal class ItemLongClickListener(private val fragment: ShelfFragment) :
        OnItemLongClickListener() {
    override fun onSimpleItemLongClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        // 书籍菜单
        val books = adapter.data
        // An index at or past the data size does nothing instead of throwing
        // IndexOutOfBoundsException.
        if (books.size > i) {
            val dialog = BookInfoDialog()
            val historyBook =
                books[i] as BookAndExt
            dialog.state = historyBook.book.maxPrice
            dialog.mViewModel = fragment.getViewModel()
            dialog.showBookInfo(
                fragment.requireFragmentManager(),
                historyBook,
                null
            )
        }
    }
}
