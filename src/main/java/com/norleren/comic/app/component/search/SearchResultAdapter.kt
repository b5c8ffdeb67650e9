/*
 * Fills one book_list_item_2 row with a BookSummary each time BaseQuickAdapter calls convert for
 * it; the adapter starts with an empty list.
 */
package com.norleren.comic.app.component.search

import android.widget.ImageView
import app.model.BookSummary
import app.text.StringHelper
import app.util.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalnetec.i18n.app.R

/**
 * The rows of SearchFragment: one found book each, with its cover, name, intro and categories.
 */
class SearchResultAdapter : BaseQuickAdapter<BookSummary, BaseViewHolder>(R.layout.book_list_item_2, ArrayList()) {

    override fun convert(helper: BaseViewHolder, item: BookSummary) {
        // The cover comes from the summary's vertical image, and a missing badge passes null to
        // the loader.
        ImageLoader.with(helper.itemView.context)
            .load(item.badge?.vert)
            .apply(StringHelper.sizedRequestOptions(R.drawable.default_cover).placeholder(R.drawable.default_cover))
            .into(helper.getView<ImageView>(R.id.book_item_cover))
        helper.setText(R.id.book_item_name, item.name)
            .setText(R.id.book_item_desc, item.intro)
            .setText(R.id.book_item_category, item.className)
            .setText(R.id.book_item_subcategory, item.subclassName)
    }
}
