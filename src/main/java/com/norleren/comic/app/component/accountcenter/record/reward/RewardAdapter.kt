/*
 * Binds reading reward records into a sectioned list whose headers show a group label and whose
 * detail rows show a book name, date, time and two unit-suffixed amounts, the date and time being
 * cut from one formatted datetime.
 */
package com.norleren.comic.app.component.accountcenter.record.reward

import android.widget.TextView
import app.model.ReadTimeRecord as Reward
import app.ui.state.record.RecordItem
import app.util.ToastUtils
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalnetec.i18n.app.R

//阅读打赏记录
class RewardAdapter : BaseSectionQuickAdapter<RecordItem, BaseViewHolder>(
    R.layout.item_record_detail, R.layout.item_record_header, mutableListOf()
) {

    override fun convert(helper: BaseViewHolder, item: RecordItem?) {
        // A null item or payload makes this cast throw, so every detail row must carry a reward.
        val reward = (item?.t) as Reward
        val context = helper.itemView.context
        helper.setText(R.id.item_record_detail_name, reward.bookName)
        val time = ToastUtils.formatDatetime(reward.seconds * 1000L)
        // Slices at fixed offsets; a formatted string shorter than 11 characters makes substring
        // throw.
        val date = time.substring(5, 11)//日期
        helper.setText(R.id.item_record_time_date, date)
        val second = time.substring(11)//时间
        helper.setText(R.id.item_record_time_second, second)
        helper.setText(R.id.item_record_detail_coin, reward.chapterId.toString() + context.getString(R.string.coin_unit))
        helper.setText(R.id.item_record_detail_premium, reward.sectionId.toString() + context.getString(R.string.premium_unit))
    }

    override fun convertHead(holder: BaseViewHolder?, item: RecordItem?) = holder?.itemView.run {
        (this as TextView).text = item?.header
    }
}
