/*
 * Asks the view model for the next page, passing the adapter's row count, section headers
 * included. last() needs a non-empty list, and the last row's t must cast to CostDetail.
 */
package com.zalratec.comic.app.component.accountcenter.record.subscribe

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalratec.comic.domain.model.CostDetail

class SubscribeLoadMoreListener(
    private val fragment: SubscribeFragment
) :
    BaseQuickAdapter.RequestLoadMoreListener {

    override fun onLoadMoreRequested() {
        (fragment.mAdapter.data.last().t as CostDetail).run {
            fragment.mViewModel.loadPage(fragment.mAdapter.data.size)
        }
    }

}
