/*
 * Binds each PurchaseProduct to an item_purchase_detail row, showing its name, a currency-prefixed
 * price, an icon picked by row position, an optional premium bonus and at most one badge.
 * updateData swaps the whole backing list and asks the view to rebind every row, and the base
 * adapter then calls convert once per row it shows.
 */
package com.dalnetec.i18n.app.billing

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalnetec.i18n.app.R
import app.model.FeedTab
import app.model.PurchaseProduct

class PurchaseConfigAdapter :
        BaseQuickAdapter<PurchaseProduct, BaseViewHolder>(R.layout.item_purchase_detail, mutableListOf()) {

    /**
     * Icons are indexed by adapter position, so only the first six rows get distinct icons and
     * every later row reuses the last one.
     */
    private val itemIcons = arrayOf(R.drawable.ic_pay_0, R.drawable.ic_pay_1, R.drawable.ic_pay_2,
            R.drawable.ic_pay_3, R.drawable.ic_pay_4, R.drawable.ic_pay_5)

    override fun convert(helper: BaseViewHolder, item: PurchaseProduct) {
        // The price is stored in hundredths. With currency "USD" and priceValue 499, the text is
        // "US$4.99". With 500 it is "US$5.0", because the Float's own string form is appended.
        helper.setText(R.id.item_product_name, item.name)
            .setText(R.id.item_product_price, StringBuilder(when (item.currencyCode) {
                "USD" -> "US$"
                "CNY" -> "CN¥"
                else -> "$"
            }).apply {
                append(item.priceValue.toFloat() / 100)
            }.toString())
            .apply {
            // Positions past the end of the array are clamped to the last index. For example,
            // position 7 maps to index 5.
            val position = helper.adapterPosition
            setImageResource(R.id.item_product_image,
                itemIcons[if (position >= itemIcons.size) itemIcons.size - 1 else helper.adapterPosition]
            )
        }
            .setGone(R.id.item_product_premium, !item.premium.isNullOrBlank())
            .setText(R.id.item_product_premium, StringBuilder("+").append(item.premium).toString())
        val tag = "item.type.name${item.type.name}--${item.type}"
        // The badge is hidden first so that a reused row does not keep the previous item's badge.
        // Only the two branches below switch it back on.
        helper.setGone(R.id.item_product_badge, false)
        if (item.badgeText.isNotBlank()) {
            item.badgeColor.startsWith("#")
        } else if (item.type.name == FeedTab.RECOMMEND.name) {
            "item.type.name${item.type.name}--show"
            // The promo badge is used when the type's name equals the RECOMMEND name and badgeText
            // is blank. The first-purchase badge is used only when neither of those holds.
            helper.setImageResource(R.id.item_product_badge, R.drawable.ic_badge_promo)
                    .setGone(R.id.item_product_badge, true)
        } else if (item.first) {
            helper.setImageResource(R.id.item_product_badge, R.drawable.ic_badge_first)
                    .setGone(R.id.item_product_badge, true)
        }

    }

    /**
     * Clears and refills mData in place, so an empty list leaves the adapter with no rows.
     */
    fun updateData(data: List<PurchaseProduct>) {
        println("updateData:${data.size}")
        mData.run {
            clear()
            addAll(data)
        }
        notifyDataSetChanged()
    }
}
