/*
 * Specializes the generic record list screen for subscription cost entries of one book. The book
 * id is read from a string argument. A load-more listener requests further pages, and an item
 * touch listener opens the batch log for qualifying rows.
 */
package com.zalratec.comic.app.component.accountcenter.record.subscribe

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norleren.comic.app.component.accountcenter.record.subscribe.ChapterSubscribeAdapter
import app.ui.state.record.RecordItem
import app.ui.state.record.RecordListFragment
import app.injection.AppProvider
import com.zalratec.comic.domain.model.CostDetail
import app.record.DataSource
import app.record.SubscribeCostPresenter

class SubscribeFragment : RecordListFragment<CostDetail>() {

    override fun createViewModel(): DataSource<CostDetail> {
        // The "bookId" argument must be a decimal string; when it is absent, the empty fallback
        // makes parseInt throw NumberFormatException.
        val bookId = Integer.parseInt(arguments?.getString("bookId") ?: "")
        val source =
            SubscribeCostPresenter(bookId, AppProvider.mProviderImpl.recordRepository)
        return source
    }

    override fun createAdapter(): BaseSectionQuickAdapter<RecordItem, BaseViewHolder> = ChapterSubscribeAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAdapter.setOnLoadMoreListener(SubscribeLoadMoreListener(this), mViewList)

        mViewList.addOnItemTouchListener(
            SubscribeItemClickListener(
                this
            )
        )
    }
}
