/*
 * Binds book summaries into store-style rows: formatted word count, intro, name, category label,
 * status and cover image. Item ids come from the book id.
 */
package com.norleren.comic.app.component.bookdetail.novel.genrelist

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.util.ImageLoader
import com.dalnetec.i18n.app.R
import app.model.BookSummary
import java.text.DecimalFormat

class GenreListAdapter : BaseQuickAdapter<BookSummary, BaseViewHolder>(R.layout.fiery_novel_item_book_1_1, null) {

    override fun convert(helper: BaseViewHolder, item: BookSummary) {
        // The intro is trimmed and has every newline removed so it forms one line.
        helper.setText(R.id.store_item_book_words, String.format(mContext.getString(R.string.detail_word_count), formatWordCount(item.wordCount, mContext))).setText(R.id.store_item_book_desc, item.intro!!.trim().replace("\n".toRegex(), "")).setText(R.id.store_item_book_name, item.name)
        // A label of digits only, or a blank one, is replaced by the default tag. The pattern
        // "[0-9]*" also matches an empty label.
        helper.getView<TextView>(R.id.store_item_book_category).text = if (item.label.matches("[0-9]*".toRegex()) || item.label.isBlank() || item.label.isEmpty()) {
            mContext.getString(R.string.store_default_tag)
        } else {
            item.label
        }
        // Status 1 sets the publishing text and 2 sets the finished text; other values leave the
        // view's text unchanged.
        if (item.status == 1) {
            helper.setText(R.id.store_item_book_status, mContext.getText(R.string.book_publishing_briefness))
        } else if (item.status == 2) {
            helper.setText(R.id.store_item_book_status, mContext.getText(R.string.book_finished_briefness))
        }
        // The cover image loads from the badge's vert value, with the default cover as placeholder
        // and on error.
        ImageLoader.with(helper.getView<ImageView>(R.id.store_item_book_cover)!!.context)
                .load(item.badge?.vert)
                .apply(RequestOptions().placeholder(R.drawable.default_cover).error(R.drawable.default_cover))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(helper.getView<ImageView>(R.id.store_item_book_cover))
    }

    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        // Returns 0 when there is no item at the position or it has no book id.
        return item?.bookId?.toLong() ?: 0
    }

    /**
     * Counts of 10000 or more are divided by 10000 and given the ten-thousand unit, so 12345
     * becomes "1.2" plus that unit. Counts from 1000 to 9999 are divided by 1000 and given the
     * thousand unit, so 1500 becomes "1.5" plus that unit. Counts below 1000 are printed with no
     * unit, so 850 becomes "850". The "####.#" pattern keeps at most one decimal.
     */
    fun formatWordCount(wordCount: Int, context: Context): String {
        var wordCounts = ""
        if (wordCount >= 10000) {
            wordCounts = context.getString(R.string.word_count_ten_thousand)
            val dWordCount = wordCount / 10000.0f
            val df = DecimalFormat("####.#")
            return df.format(dWordCount.toDouble()).replaceFirst("\\.[0]+$".toRegex(), "") + wordCounts

        } else if (wordCount < 1000) {
        } else {
            wordCounts = context.getString(R.string.word_count_thousand)
            val dWordCount = wordCount / 1000.0f
            val df = DecimalFormat("####.#")
            return df.format(dWordCount.toDouble()).replaceFirst("\\.[0]+$".toRegex(), "") + wordCounts
        }
        return DecimalFormat("####.#").format(wordCount.toFloat().toDouble()).replaceFirst("\\.[0]+$".toRegex(), "") + wordCounts
    }

    fun getBookCount(): Int {
        return data.size
    }

}
