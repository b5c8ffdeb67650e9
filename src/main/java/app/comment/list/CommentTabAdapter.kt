/*
 * Supplies exactly two pages to the comment pager, each a CommentPageFragment built from its
 * position and the shared variant.
 */
package app.comment.list

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class CommentTabAdapter(fm: FragmentManager, private val variant: Int) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int) = CommentPageFragment.newInstance(position, variant)
    override fun getCount() = 2
}
