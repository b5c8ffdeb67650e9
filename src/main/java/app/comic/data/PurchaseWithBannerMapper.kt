/*
 * Turns a pay channel's product answer into what the pay screens show: each product model becomes
 * one PurchaseProduct, in the same order, and the banner becomes a LinkBanner.
 */
package app.comic.data

import app.dialog.recommend.LinkBanner
import app.dialog.recommend.PurchaseWithBanner
import app.model.PurchaseProduct
import com.norleren.comic.remote.model.PurchaseWithBannerModel
import io.reactivex.functions.Function

/**
 * The products of a pay channel with the channel's banner; a product's type is "recommend",
 * "activity" or anything else (none).
 */
object PurchaseWithBannerMapper : Function<PurchaseWithBannerModel, PurchaseWithBanner<PurchaseProduct>> {
    override fun apply(model: PurchaseWithBannerModel): PurchaseWithBanner<PurchaseProduct> {
        val products = model.data.map {
            // The type is lowercased before matching, so "Recommend" or "ACTIVITY" still match;
            // any other value falls back to NONE.
            val type = when (it.type.lowercase()) {
                "recommend" -> PurchaseProduct.ProductType.RECOMMEND
                "activity" -> PurchaseProduct.ProductType.ACTIVITY
                else -> PurchaseProduct.ProductType.NONE
            }
            PurchaseProduct(it.id, it.name, it.premium, it.priceValue, it.first, it.currencyCode, type, it.badgeText, it.badgeColor)
        }
        // With no banner in the answer, the banner is null and the products are still returned.
        return PurchaseWithBanner(products, model.banner?.let { LinkBanner(it.url, it.image) })
    }
}
