/*
 * Builds a fresh vertical LinearLayoutManager from the fragment's context each time it is invoked.
 */
package app.bookdetail.novel.ui

import androidx.recyclerview.widget.LinearLayoutManager

class LinearLayoutManagerFactory(private val fragment: RankingListFragment) : () -> LinearLayoutManager {
    override fun invoke(): LinearLayoutManager = LinearLayoutManager(fragment.requireContext())
}
