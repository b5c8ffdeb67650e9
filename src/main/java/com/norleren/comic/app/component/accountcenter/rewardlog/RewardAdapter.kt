/*
 * Binds reward log entries into a sectioned list whose detail rows show the book name, one
 * date-and-time line and a combined coin-plus-premium cost, and whose headers fill the tv_date
 * view.
 */
package com.norleren.comic.app.component.accountcenter.rewardlog

import android.view.View
import android.widget.TextView
import app.model.RewardDetail
import app.reward.log.RewardLogViewModel.RewardSection
import app.util.ToastUtils
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalnetec.i18n.app.R

//用于阅读日志打赏记录
class RewardAdapter : BaseSectionQuickAdapter<RewardSection, BaseViewHolder>(
    R.layout.item_record_log_detail, R.layout.item_record_header, mutableListOf()
) {
    override fun convert(helper: BaseViewHolder, item: RewardSection?) {
        val reward = (item?.t) as RewardDetail
        val context = helper.itemView.context
        helper.setText(R.id.book_name, reward.bookName)
        // The timestamp is formatted twice and sliced at fixed offsets, date from 5 to 10 and time
        // from 11, then joined by a space.
        val date = ToastUtils.formatDatetime(reward.costTime.toLong() * 1000L).substring(5, 11)
        val time = ToastUtils.formatDatetime(reward.costTime.toLong() * 1000L).substring(11)
        helper.setText(R.id.item_record_time_date, date + " " + time)
        // For costCoin 5 and costPremium 2 the text is 5, the coin unit, a plus sign between
        // spaces, 2 and the premium unit.
        helper.setText(R.id.book_reward, reward.costCoin.toString() + context.getString(R.string.coin_unit) + " + " + reward.costPremium.toString() + context.getString(R.string.premium_unit))
    }

    override fun convertHead(holder: BaseViewHolder?, item: RewardSection?) {
        holder?.itemView.run{
            (this as View).findViewById<TextView>(R.id.tv_date).text = item?.header
        }
    }
}
