package app.fiery.bookshelf

import androidx.viewpager.widget.ViewPager

/**
 * Keeps the bookshelf's current page in step with its pager. The page being left drops its
 * selection mode first, so the toolbar shows "select" again on the new page.
 */
class BookshelfPageChangeListener(private val fragment: BookshelfFragment) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        fragment.exitSelectionMode()
        fragment.currentPage = position
    }
}
