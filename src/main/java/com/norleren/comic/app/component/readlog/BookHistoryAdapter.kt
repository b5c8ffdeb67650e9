/*
 * Binds each read-log entry to a book_history_item row, showing the book name, a "has read" line
 * formatted from the chapter title, and a cover image loaded through ImageLoader with a
 * cross-fade. The adapter starts with an empty list, and rows appear once data is supplied through
 * BaseQuickAdapter.
 */
package com.norleren.comic.app.component.readlog

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalnetec.i18n.app.R
import app.model.ReadLogItem
import app.util.ImageLoader
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class BookHistoryAdapter(private val context: Context) :
    BaseQuickAdapter<ReadLogItem, BaseViewHolder>(R.layout.book_history_item, mutableListOf()) {
    override fun convert(helper: BaseViewHolder, item: ReadLogItem) {
        helper.setText(R.id.book_item_name, item.bookName)
            .setText(
                R.id.book_item_chapter, context.getString(
                    R.string.read_log_state_has_read,
                    item.chapterTitle
                )
            )

        val cover = helper.getView<ImageView>(R.id.book_item_cover)
        // The same default cover is used as both placeholder and error image, so a row still shows
        // a cover while loading or when the cover URL fails.
        ImageLoader.with(context)
            .load(item.bookCover)
            .transition(DrawableTransitionOptions.withCrossFade())
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.default_cover)
            .into(cover)
    }


}
