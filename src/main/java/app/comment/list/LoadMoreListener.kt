/*
 * Asks for the page after the last loaded comment, keyed by its commentId. It needs at least one
 * loaded row.
 */
package app.comment.list

import com.chad.library.adapter.base.BaseQuickAdapter

class LoadMoreListener(private val listFragment: CommentPageFragment) : BaseQuickAdapter.RequestLoadMoreListener {
    override fun onLoadMoreRequested() {
        listFragment.mViewModel.loadPage(listFragment.mAdapter.getData().last().commentId)
    }
}
