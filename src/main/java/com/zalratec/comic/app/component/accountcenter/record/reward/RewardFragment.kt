/*
 * Specializes the generic record list screen for reward records. It supplies a RewardListPresenter
 * as the data source and a RewardAdapter for the rows. Once the base view is set up, it attaches a
 * load-more listener to the inherited adapter and list.
 */
package com.zalratec.comic.app.component.accountcenter.record.reward

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norleren.comic.app.component.accountcenter.record.reward.RewardAdapter
import app.ui.state.record.RecordItem
import app.ui.state.record.RecordListFragment
import app.injection.AppProvider
import app.model.ReadTimeRecord as Reward
import app.record.DataSource
import app.record.RewardListPresenter

class RewardFragment : RecordListFragment<Reward>() {


    override fun createViewModel(): DataSource<Reward> = RewardListPresenter(AppProvider.mProviderImpl.recordRepository)

    override fun createAdapter(): BaseSectionQuickAdapter<RecordItem, BaseViewHolder> = RewardAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener reads the last adapter row to choose the next page request.
        mAdapter.setOnLoadMoreListener(RewardLoadMoreListener(this), mViewList)
    }

}
