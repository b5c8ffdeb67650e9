/*
 * Asks the view model for the next page whenever the adapter needs more rows.
 */
package app.reward.log

import com.chad.library.adapter.base.BaseQuickAdapter

class RewardLoadMoreListener(private val fragment: RewardLogFragment) :
    BaseQuickAdapter.RequestLoadMoreListener {

    override fun onLoadMoreRequested() {
        // Example: 30 rows loaded with offset 0 requests from 30.
        val o = fragment.mAdapter.data.size - fragment.mViewModel.offset //已加载条数减去偏移量，作为下一次加载的起点
        fragment.mViewModel.loadLog(o)
    }
}
