/*
 * Lists end-page chapter excerpts, binding each chapter's title and its content into a
 * PlainTextView.
 */
package com.norleren.comic.app.component.bookdetail.novel.endpage

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalnetec.i18n.app.R
import app.model.EndPageChapterContent
import group.deny.reader.widget.PlainTextView

class EndPageContentListAdapter(context: Context) : BaseQuickAdapter<EndPageChapterContent, BaseViewHolder>(R.layout.fiery_item_end_page_content, null) {


    override fun convert(helper: BaseViewHolder, item: EndPageChapterContent) {
        helper.setText(R.id.end_page_book_chapter, item.title)
        helper.getView<PlainTextView>(R.id.end_page_book_desc).setText(item.content)
    }

    override fun getItemId(position: Int): Long {
        // Subtracts the header count to turn an adapter position into a data index, and uses the
        // chapter id as the stable item id.
        return mData[position - headerLayoutCount].id.toLong()
    }

}
