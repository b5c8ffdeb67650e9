/*
 * Builds one RankingListFragment page per RankingType in pages, creating each with that page's
 * type and the shared welfareType, and uses the page names as titles.
 */
package app.welfare.pager

import app.bookdetail.novel.ui.RankingListFragment
import app.model.RankingType
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class WelfarePagerAdapter(var welfareType: Int, fm: FragmentManager) : FragmentPagerAdapter(fm) {
    /**
     * Must be filled before the pager asks for count or items; page count, order and titles all
     * follow this list.
     */
    var pages: List<RankingType> = emptyList()
    override fun getItem(position: Int): Fragment {
        val rankingType = pages[position]
        // welfareType is read only when a page's fragment is created, so later changes reach only
        // pages built afterwards.
        return RankingListFragment.newInstance(rankingType.type, welfareType)
    }

    override fun getPageTitle(position: Int): CharSequence {
        return pages[position].name
    }

    override fun getCount(): Int = pages.size
}
