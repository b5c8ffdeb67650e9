package app.fiery.bookshelf

import app.fiery.bookshelf.shelf.ShelfFragment
import app.ui.tabs.status.HistoryFragment
import b.l.a.h_2
import b.l.a.C
import b.l.a.o_2

class BookshelfPagerAdapter(fm: o_2, val titles: ArrayList<String>) : C(fm) {

    override fun getCount() = titles.size

    /**
     * Position 0 is the shelf and every other position is history; the titles list alone sets the
     * page count.
     */
    override fun getItem(position: Int): h_2 = when(position) {
        0 -> ShelfFragment.newInstance()
        else -> HistoryFragment.create()
    }

    override fun getPageTitle(position: Int) = titles[position]

}
