/*
 * Builds a two-page pager in which page 0 creates a new StoreFragment and every other page a
 * BoutiqueFragment, with the page count and tab titles both taken from titles.
 */
package app.melroria

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.bookstore.feed.StoreFragment
import app.boutique.BoutiqueFragment

class RecommendPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    val titles = arrayListOf("推荐", "精选")
    override fun getItem(position: Int): Fragment = if (position == 0)
        StoreFragment.newInstance()
    else BoutiqueFragment.newInstance()


    /**
     * Tying the count to titles means a third title would also be served by BoutiqueFragment.
     */
    override fun getCount(): Int = titles.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
