/*
 * Handles the bookshelf toolbar's select-all and cancel items. Each one swaps which of menu
 * positions 0 and 1 is visible and moves the current page's child fragment into or out of
 * selection state.
 */
package app.fiery.bookshelf

import android.view.MenuItem
import com.dalnetec.i18n.app.R
import androidx.appcompat.widget.Toolbar

class BookshelfMenuListener(private val bookshelfFragment: BookshelfFragment) : Toolbar.OnMenuItemClickListener{
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // 列表为空无法转换
        val baseAdapter = bookshelfFragment.getFragment(bookshelfFragment.currentPage).getAdapter()
        // An empty list on the current page blocks both actions and reports the click as
        // unhandled.
        if (baseAdapter.data.size == 0) return false
        if (item.itemId == R.id.bookshelf_manager_select_all) {
            val item1 = bookshelfFragment.toolbar.menu.getItem(0)
            item1.setVisible(false)
            val item2 = bookshelfFragment.toolbar.menu.getItem(1)
            item2.isVisible = true
            bookshelfFragment.getFragment(bookshelfFragment.currentPage).onSelectStateChange(true)
            return true
        }
        if(item.itemId == R.id.bookshelf_manager_cancel_all){
            val item1 = bookshelfFragment.toolbar.menu.getItem(1)
            item1.setVisible(false)
            val item2 = bookshelfFragment.toolbar.menu.getItem(0)
            item2.isVisible = true
            bookshelfFragment.getFragment(bookshelfFragment.currentPage).onSelectStateChange(false)
        }
        // The cancel branch falls through to here, so it reports false even after switching state.
        return false
    }
}
