/*
 * Handles a tap on a row of the subscription list. Section headers are ignored. A CostDetail row
 * flagged isFree opens BatchSubscribeLogFragment with that row's bookId and subscribeId, placed
 * over the whole content view.
 */
package com.zalratec.comic.app.component.accountcenter.record.subscribe

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.reward.batch.BatchSubscribeLogFragment
import com.zalratec.comic.domain.model.CostDetail

class SubscribeItemClickListener(
    private val fragment: SubscribeFragment
) :
    OnItemClickListener() {

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = fragment.mAdapter.data[position]

        if (item.isHeader) {
            return
        }

        item.t.let { data ->
            if (data is CostDetail) {
                if (data.isFree) {
                    // A fragment with no fragment manager cannot open the log, so the tap does
                    // nothing.
                    val fragmentManager = fragment.fragmentManager ?: return
                    // add keeps the list underneath, and the back stack entry lets the log's
                    // toolbar pop back to it.
                    fragmentManager.beginTransaction()
                        .add(
                            android.R.id.content,
                            BatchSubscribeLogFragment.newInstance(
                                data.bookId,
                                data.subscribeId
                            )
                        )
                        .also { it.addToBackStack(null) }
                        .commit()
                }
            }
        }
    }
}
