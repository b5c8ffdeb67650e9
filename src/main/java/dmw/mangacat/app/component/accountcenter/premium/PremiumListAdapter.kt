/*
 * Binds each premium grant row. Its style and status label depend on how much of the grant remains
 * and on its status, and its title, expiry, creation time and amount are filled in afterwards.
 * Every branch sets the label's visibility, text and background, the card background and all three
 * text colours, so a recycled row keeps nothing from its previous item.
 */
package dmw.mangacat.app.component.accountcenter.premium

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.model.PremiumDetail
import app.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalnetec.i18n.app.R

class PremiumListAdapter : BaseQuickAdapter<PremiumDetail, BaseViewHolder>(R.layout.fiery_item_premium_book, null) {
    override fun getItemId(position: Int): Long {
        // A missing item or id gives 0.
        return getItem(position)?.id?.toLong() ?: 0L
    }

    override fun convert(helper: BaseViewHolder, item: PremiumDetail) {
        val llLabel = helper.getView<LinearLayout>(R.id.ll_label)
        val tvLabel = helper.getView<TextView>(R.id.tv_label)
        // There are three states: remain above 0 with status 1 is in use, remain above 0 with any
        // other status is failed, and remain of 0 or less is used up.
        if (item.remain > 0){
            if (item.status == 1){
                // A grant in use but untouched, for example remain 50 of coin 50, hides the label
                // while keeping its space; remain 20 of 50 shows the label.
                if (item.remain == item.coin){
                    llLabel.visibility = View.INVISIBLE
                }else{
                    llLabel.visibility = View.VISIBLE
                }
                tvLabel.text = mContext.resources.getString(R.string.giveing_use)
                llLabel.setBackgroundResource(R.drawable.ic_premium_use)
                helper.setTextColor(R.id.item_premium_title,mContext.resources.getColor(R.color.sx_color_E95591))
                helper.setTextColor(R.id.item_premium_unit,mContext.resources.getColor(R.color.sx_color_E95591))
                helper.setTextColor(R.id.item_premium_num,mContext.resources.getColor(R.color.sx_color_E95591))
                helper.setBackgroundRes(R.id.cons_premium_bg,R.drawable.ic_premium_user)
            }else{
                llLabel.visibility = View.VISIBLE
                tvLabel.text = mContext.resources.getString(R.string.giveing_fail)
                llLabel.setBackgroundResource(R.drawable.ic_premium_used)
                helper.setBackgroundRes(R.id.cons_premium_bg,R.drawable.ic_premium_old)
                helper.setTextColor(R.id.item_premium_title,mContext.resources.getColor(R.color.sx_color_262626))
                helper.setTextColor(R.id.item_premium_unit,mContext.resources.getColor(R.color.tab_tint_color))
                helper.setTextColor(R.id.item_premium_num,mContext.resources.getColor(R.color.tab_tint_color))
            }

        }else{
            // Used-up rows share the failed state's styling and differ only in the label text.
            llLabel.visibility = View.VISIBLE
            tvLabel.text = mContext.resources.getString(R.string.giveing_used)

            llLabel.setBackgroundResource(R.drawable.ic_premium_used)
            helper.setBackgroundRes(R.id.cons_premium_bg,R.drawable.ic_premium_old)
            helper.setTextColor(R.id.item_premium_title,mContext.resources.getColor(R.color.sx_color_262626))
            helper.setTextColor(R.id.item_premium_unit,mContext.resources.getColor(R.color.tab_tint_color))
            helper.setTextColor(R.id.item_premium_num,mContext.resources.getColor(R.color.tab_tint_color))
        }


        // Times are stored in seconds and multiplied by 1000 for the millisecond formatter, so
        // endTime 1600 becomes 1600000; coin 50 is shown as "+50".
        helper.setText(R.id.item_premium_title, item.type)
                .setText(R.id.item_premium_period, String.format(mContext.getString(R.string.premium_list_deadline_hint),
                        ToastUtils.formatDatetime(item.endTime * 1000L)))
                .setText(R.id.item_premium_create_time, String.format(mContext.getString(R.string.premium_list_giving_time_hint),
                        ToastUtils.formatDatetime(item.createTime * 1000L)))
                .setText(R.id.item_premium_num, String.format("+%s", item.coin))
    }

}
