/*
 * Binds each BookSummary to a ranked navigation row: convert loads the cover, writes name, intro,
 * a count and the rank number, then colors the rank badge and shows up to two text labels. Every
 * view that may change is set on every bind, including empty text and hidden labels, because rows
 * are reused for other items.
 */
package com.norleren.comic.app.component.bookrecommend.booknavigation.navigation

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.adapter.ColorPalette
import app.model.BookSummary
import app.text.StringHelper
import app.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalnetec.i18n.app.R
import app.util.ImageLoader

/**
 * <p>
 * 导航适配器
 * <p>
 */
class BookNavigationAdapter : BaseQuickAdapter<BookSummary, BaseViewHolder>(R.layout.item_navigation, null) {

    /**
     * The read-count text shows lastChapterId, the hot icon is shown only when it is above 0, and
     * the rank text is the adapter position plus one, so position 0 reads NO.1.
     */
    public override fun convert(helper: BaseViewHolder, item: BookSummary) {
        // 封面
        ImageLoader.with(helper.itemView.context)
                .loadUrl(item.badge?.vert)
                .applyOptions(StringHelper.sizedRequestOptions(R.drawable.default_cover_placeholder).error(R.drawable.default_cover))
                .into(helper.getView<ImageView>(R.id.navigation_item_cover))

        // 书名
        // 简介
        // 阅读数（人气指数）
        // 排名序号
        helper.setText(R.id.navigation_item_name, item.name)
                .setText(R.id.navigation_item_intro, item.intro)
                .setText(R.id.navigation_item_read_num, item.lastChapterId.toString())
                .setText(R.id.navigation_item_grade, String.format("NO.%d", helper.adapterPosition + 1))
                .setGone(R.id.navigation_item_hot_number_image, item.lastChapterId > 0)

        // 更新话数
        if (item.lastChapterTitle.isNotBlank()) {
            val episodeCount = item.lastChapterTitle
            // Only the text before the first space goes into the update hint. split always returns
            // at least one element, so arr[0] exists. A blank title clears the episode text that
            // a recycled row may still show.
            val arr = episodeCount.split(" ")
            helper.setText(R.id.navigation_item_episode_count, if (arr.isNotEmpty()) helper.itemView.context.getString(R.string.page_ranking_update_hint).format(arr[0]) else "")
        } else {
            helper.setText(R.id.navigation_item_episode_count, "")
        }

        // 排名背景颜色
        val pos = helper.adapterPosition
        // Positions 0, 1 and 2 get their own badge colors; every later position shares the gray
        // one.
        val bgColor = when (pos) {
            0 -> Color.parseColor("#FF83A9")
            1 -> Color.parseColor("#EFE518")
            2 -> Color.parseColor("#75DEA1")
            else -> Color.parseColor("#BDBDBD")
        }

        helper.setBackgroundColor(R.id.navigation_item_grade, bgColor)

        // The label group and both labels are hidden first so a reused row starts clean; the
        // branches below then show only what this item has.
        val view: View = helper.getView(R.id.navigation_label_group)
        view.visibility = View.GONE
        helper.setGone(R.id.navigation_item_label, false)
        helper.setGone(R.id.navigation_item_label_two, false)

        when {
            // Both branches make the group visible, so after this when it is always shown, even
            // with no label text.
            item.label.isEmpty() && item.subclassName.isEmpty() -> {
                view.visibility = View.VISIBLE
            }
            else -> {
                view.visibility = View.VISIBLE
                // Each label is shown only when its text is non-empty, with a background taken
                // from ColorPalette.colorFor of that same text.
                if (item.label.isNotEmpty()) {
                    helper.setGone(R.id.navigation_item_label, true)
                    val textView: TextView = (helper.getView<View>(R.id.navigation_item_label) as TextView)
                    textView.text = item.label
                    val inx = ColorPalette.colorFor(item.label)
                    ToastUtils.setLabelBackground(helper.getView<View>(R.id.navigation_item_label), inx, 2)
                }
                if (item.subclassName.isNotEmpty()) {
                    helper.setGone(R.id.navigation_item_label_two, true)
                    val textView: TextView = (helper.getView<View>(R.id.navigation_item_label_two) as TextView)
                    textView.text = item.subclassName
                    val inx = ColorPalette.colorFor(item.subclassName)
                    ToastUtils.setLabelBackground(helper.getView<View>(R.id.navigation_item_label_two), inx, 2)
                }
            }
        }
    }
}
