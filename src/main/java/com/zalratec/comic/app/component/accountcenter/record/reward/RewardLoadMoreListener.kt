/*
 * Requests the next reward page by passing the bookId of the adapter's last row to loadPage;
 * last() throws on an empty list.
 */
package com.zalratec.comic.app.component.accountcenter.record.reward

import com.chad.library.adapter.base.BaseQuickAdapter
import app.model.ReadTimeRecord as Reward

class RewardLoadMoreListener(
    private val fragment: RewardFragment
) :
    BaseQuickAdapter.RequestLoadMoreListener {

    override fun onLoadMoreRequested() {
        (fragment.mAdapter.data.last().t as Reward).run {
            fragment.mViewModel.loadPage(bookId)
        }
    }
}
