/*
 * Fills ranking rows from CategoryItem data: convert writes category, word count, a one-line
 * intro, name, status and cover, and puts crown images on the first three rows. formatWordCount
 * shortens the count with a thousand or ten-thousand suffix for convert.
 */
package com.norleren.comic.app.component.bookdetail.novel.rank

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalnetec.i18n.app.R
import app.text.StringHelper
import app.model.CategoryItem
import app.util.ImageLoader
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.text.DecimalFormat

/**
 * 排行榜列表
 */
class NovelRankListAdapter : BaseQuickAdapter<CategoryItem, BaseViewHolder>(R.layout.fiery_novel_item_book_1_1, null) {

    /**
     * The stable id comes from the item's id; a missing item or a null id gives 0.
     */
    override fun getItemId(position: Int): Long = getItem(position)?.id?.toLong() ?: 0

    public override fun convert(helper: BaseViewHolder, item: CategoryItem) {
        // item.rank is the number passed to formatWordCount for the word-count text, and the intro
        // is trimmed with all newlines removed so it reads as one line.
        helper.setText(R.id.store_item_book_category, item.category)
                .setText(R.id.store_item_book_words, String.format(mContext.getString(R.string.detail_word_count), formatWordCount(item.rank, mContext)))
                .setText(R.id.store_item_book_desc, item.intro.trim().replace("\n", "", true))
                .setText(R.id.store_item_book_name, item.name)
        // Only sortOrder 1 and 2 set a status text; any other value sets nothing here.
        when (item.sortOrder) {
            1 -> helper.setText(R.id.store_item_book_status, mContext.getText(R.string.book_publishing_briefness))
            2 -> helper.setText(R.id.store_item_book_status, mContext.getText(R.string.book_finished_briefness))
        }
        val iv = helper.getView<ImageView>(R.id.store_item_book_cover)
        iv.let {
            ImageLoader.with(iv.context)
                    .loadUrl(item.tag?.vert)
                    .applyOptions(StringHelper.sizedRequestOptions(R.drawable.default_cover).error(R.drawable.default_cover))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(it)
        }

        // Passing true shows the crown; the when below sets images for rows 0 to 2 and hides the
        // crown on every later row.
        helper.setGone(R.id.img_crown, true)
        // 显示皇冠
        when (helper.layoutPosition) {
            0 -> helper.setImageResource(R.id.img_crown, R.drawable.ic_crown_1)
            1 -> helper.setImageResource(R.id.img_crown, R.drawable.ic_crown_2)
            2 -> helper.setImageResource(R.id.img_crown, R.drawable.ic_crown_3)
            else -> helper.setGone(R.id.img_crown, false)
        }

    }

    /**
     * Example: 23456 becomes 2.3456, formatted as 2.3 plus the ten-thousand suffix; 1500 becomes
     * 1.5 plus the thousand suffix; 999 and any negative count are shown as is with no suffix.
     */
    fun formatWordCount(wordCount: Int, context: Context): String {
        val word: Float
        var wordCountStr = ""
        if (wordCount >= 10000) {
            word = wordCount / 10000f
            wordCountStr = context.getString(R.string.word_count_ten_thousand)
        } else if (wordCount < 1000) {
            word = wordCount.toFloat()
        } else {
            word = wordCount / 1000f
            wordCountStr = context.getString(R.string.word_count_thousand)
        }
        val decimalFormat = DecimalFormat("####.#")
        var formatResult = decimalFormat.format(word.toDouble())
        // Drops any trailing point followed only by zeros, leaving a whole number with no decimal
        // part.
        formatResult = formatResult.replaceFirst("\\.[0]+$".toRegex(), "")
        return formatResult + wordCountStr
    }

}
