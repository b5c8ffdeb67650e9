package app.welfare.pager

import app.bookdetail.novel.ui.RankingListFragment
import app.model.RankingType
import b.l.a.C
import b.l.a.h_2
import b.l.a.o_2

/**
 * The pager shows nothing until pages is assigned, because the count and every title and fragment
 * come from it.
 */
class WelfarePagerAdapter(var welfareType: Int, fm: o_2) : C(fm) {
    var pages: List<RankingType> = emptyList()
    override fun getItem(position: Int): h_2 {
        val rankingType = pages[position]
        return RankingListFragment.newInstance(rankingType.type, welfareType)
    }

    override fun getPageTitle(position: Int): CharSequence {
        return pages[position].name
    }

    override fun getCount(): Int = pages.size
}
