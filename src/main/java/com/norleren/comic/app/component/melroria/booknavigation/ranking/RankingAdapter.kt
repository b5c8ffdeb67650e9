package com.norleren.comic.app.component.melroria.booknavigation.ranking

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalnetec.i18n.app.R
import app.adapter.ColorPalette
import app.model.BookSummary
import app.util.ImageLoader
import com.bumptech.glide.request.RequestOptions

/**
 * Binds BookSummary rows of a ranking list: cover, name, intro, a text label, an update hint and a
 * numbered grade badge. The rank comes from the row's adapter position, which also picks the badge
 * colour. A missing label is hidden and its background cleared, because rows are recycled.
 */
class RankingAdapter : BaseQuickAdapter<BookSummary, BaseViewHolder>(R.layout.item_ranking,null){

    override fun convert(helper: BaseViewHolder, book: BookSummary) = with(helper) {
        with(itemView) {
            ImageLoader.with(context)
                    .loadUrl(book.badge?.vert)
                    .applyOptions(RequestOptions().placeholder(R.drawable.default_cover))
                    .into(getView<ImageView>(R.id.ranking_item_cover))
        }
        setVisible(R.id.ranking_item_label, book.label.isNotEmpty())
        setText(R.id.ranking_item_name, book.name)
                .setText(R.id.ranking_item_intro, book.intro)
                .setText(R.id.ranking_item_read_num, book.lastChapterId.toString())
                .setText(R.id.ranking_item_grade, "NO.%d".format(adapterPosition.plus(1)))

        // This branch overrides the setVisible above: a non-empty label is shown with a tint from
        // its text. Otherwise it is hidden with a transparent background, so a recycled row keeps
        // no earlier tint.
        if (book.label.isNotEmpty()) {
            setGone(R.id.ranking_item_label, true)
            val label = getView(R.id.ranking_item_label) as TextView
            label.text = book.label
            // tint the label background with a colour derived from its text
            ToastUtils.setLabelBackground(getView<View>(R.id.ranking_item_label), ColorPalette.colorFor(book.label), 2)
        } else {
            setGone(R.id.ranking_item_label, false)
            val label = getView(R.id.ranking_item_label) as TextView
            label.setBackgroundColor(Color.TRANSPARENT)
        }
        if(book.lastChapterTitle.isNotBlank()) {
            // Only the text before the first space goes into the hint, so "Ch12 Finale" formats
            // page_ranking_update_hint with "Ch12".
            val updateText = book.lastChapterTitle.split(" ").let {
                if (it.isNotEmpty()) {
                    helper.itemView.context.getString(R.string.page_ranking_update_hint).format(it[0])
                } else {
                    ""
                }
            }
            setText(R.id.ranking_item_episode_count, updateText)
        } else {
            setText(R.id.ranking_item_episode_count, "")
        }
        val gradeTextView = getView<View>(R.id.ranking_item_grade)
        val gradeBackground = gradeTextView.background as GradientDrawable
        // Positions 0 to 2 get their own badge colours and all later ranks get grey; the colour is
        // set on the grade view's existing GradientDrawable.
        gradeBackground.setColor(Color.parseColor(when (adapterPosition) {
            0 -> "#FF83A9"
            1 -> "#EFE518"
            2 -> "#75DEA1"
            else -> "#BDBDBD"
        }
        ))
    }
}
