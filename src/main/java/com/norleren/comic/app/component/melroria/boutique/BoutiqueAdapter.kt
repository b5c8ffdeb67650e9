package com.norleren.comic.app.component.melroria.boutique

import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util.ToastUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dalnetec.i18n.app.R
import app.adapter.ColorPalette
import app.model.Book
import app.util.ImageLoader
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import elritix.io.component.widget.AspectRatioLayout

/**
 * Adapter for the boutique list with two row types. Type 0 is a BookItem shown in item_boutique:
 * name, latest chapter, level, an optional tinted label and a horizontal cover. The cover's
 * container aspect ratio is read from the cover URL. Type 1 inflates item_advertising and gets no
 * binding here.
 */
class BoutiqueAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(mutableListOf()){
    init {
        addItemType(0,R.layout.item_boutique)
        addItemType(1,R.layout.item_advertising)
    }
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        // Rows of type 1 fall through this when and keep their inflated layout as is.
        when(helper.itemViewType){
            0 -> {
                val book = (item as BookItem).book
                val uri = book.coverInfo?.horz?.let { Uri.parse(it) }
                val layout = helper.getView<AspectRatioLayout>(R.id.item_boutique_layout)
                val cover = helper.getView<ImageView>(R.id.item_boutique_cover)
                helper.setText(R.id.item_boutique_name,book.name)
                    .setText(R.id.item_boutique_last_chapter,book.latestChapterName)
                    .setText(R.id.item_boutique_read_count,book.level.toString())
                // A non-empty label is shown with a tint derived from its text; otherwise it is
                // hidden and its background cleared, so a recycled row keeps no earlier tint.
                if (book.label.isNotEmpty()) {
                    helper.setGone(R.id.item_boutique_label, true)
                    val label = helper.getView<TextView>(R.id.item_boutique_label)
                    label.text = book.label
                    // tint the label background with a colour derived from its text
                    ToastUtils.setLabelBackground(helper.getView<View>(R.id.item_boutique_label), ColorPalette.colorFor(book.label), 2)
                } else {
                    helper.setGone(R.id.item_boutique_label, false)
                    val label = helper.getView<TextView>(R.id.item_boutique_label)
                    label.setBackgroundColor(Color.TRANSPARENT)
                }
                // the cover URL carries its size as "w" and "h" query parameters
                val aspectX = uri?.getQueryParameter("w")?.toFloat() ?: 750f
                val aspectY = uri?.getQueryParameter("h")?.toFloat() ?: 411f
                // The ratio is applied before the load starts, so the container has its final
                // shape while the placeholder shows.
                layout.setAspectRatio(aspectX, aspectY)
                ImageLoader.with(helper.itemView.context)
                    .loadUrl(book.coverInfo?.horz)
                    .applyOptions(RequestOptions()
                        .placeholder(R.drawable.default_cover_horizontal_boutique)
                        .centerCrop()
                    )
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(cover)
            }
        }
    }

    /**
     * Wraps a Book with item type 0, which the init block maps to item_boutique.
     */
    class BookItem(var book:Book):MultiItemEntity{
        override fun getItemType() = 0
    }

    /**
     * Counts only the data list, so header and footer rows are left out.
     */
    fun getDataSize() = data.size
}
