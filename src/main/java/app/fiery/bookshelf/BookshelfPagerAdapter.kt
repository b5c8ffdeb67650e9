/*
 * Supplies the bookshelf ViewPager's pages. The page count comes from titles; position 0 builds a
 * ShelfFragment and every other position builds a HistoryFragment.
 */
package app.fiery.bookshelf

import app.fiery.bookshelf.shelf.ShelfFragment
import app.ui.tabs.status.HistoryFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class BookshelfPagerAdapter(fm: FragmentManager, val titles: ArrayList<String>) : FragmentPagerAdapter(fm) {

    override fun getCount() = titles.size

    override fun getItem(position: Int): Fragment = when(position) {
        0 -> ShelfFragment.newInstance()
        else -> HistoryFragment.create()
    }

    /**
     * Indexes titles directly, so any position must stay below getCount.
     */
    override fun getPageTitle(position: Int) = titles[position]

}
