/*
 * Opens the novel detail screen for a tapped ranking row, reading the item from the fragment's own
 * adapter rather than the adapter passed in.
 */
package app.bookdetail.novel.ui

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity

class NovelItemClickListener(private val fragment: RankingListFragment) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A null item at that position is skipped and nothing opens.
        fragment.adapter.getItem(position)?.let {
            NovelDetailActivity.start(
                fragment.requireContext(),
                it.id
            )
        }
    }
}
