/*
 * Binds chapter purchase records into a sectioned list. Each detail row shows the chapter title, a
 * date and time cut from one formatted timestamp, two unit-suffixed amounts, and a more view that
 * free chapters hide. Header rows put the group label into the tv_date view inside the header
 * layout.
 */
package com.norleren.comic.app.component.accountcenter.record.subscribe

import android.view.View
import android.widget.TextView
import app.comic.core.domain.model.CostDetail
import app.ui.state.record.RecordItem
import app.util.ToastUtils
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalnetec.i18n.app.R

class ChapterSubscribeAdapter :
    BaseSectionQuickAdapter<RecordItem, BaseViewHolder>(R.layout.item_record_detail, R.layout.item_record_header, mutableListOf()) {

    override fun convert(helper: BaseViewHolder, item: RecordItem) {
        // The payload must be a CostDetail; any other type makes the cast throw.
        val chapterInfo = item.t as CostDetail
        val context = helper.itemView.context
        helper.setText(R.id.item_record_detail_name, chapterInfo.chapterTitle)
        val time = ToastUtils.formatDatetime(chapterInfo.timeSeconds * 1000L)
        val date = time.substring(5, 11)
        helper.setText(R.id.item_record_time_date, date)
        val second = time.substring(11)
        helper.setText(R.id.item_record_time_second, second)
        helper.setText(R.id.item_record_detail_coin, chapterInfo.volumeId.toString() + context.getString(R.string.coin_unit))
        helper.setText(R.id.item_record_detail_premium, chapterInfo.wordCount.toString() + context.getString(R.string.premium_unit))
        // setGone hides the view when isFree is true and shows it otherwise, which also resets
        // recycled rows.
        helper.setGone(R.id.item_record_detail_more, chapterInfo.isFree)
    }

    override fun convertHead(holder: BaseViewHolder?, item: RecordItem?) = holder?.itemView.run {
        (this as View).findViewById<TextView>(R.id.tv_date).text = item?.header
    }
}
