/*
 * Store product offer carrying its price, currency, first-purchase flag, badge styling and a
 * promotion type.
 */
package app.model

data class PurchaseProduct(
    val id: String,
    val name: String,
    val premium: String,
    val priceValue: Int,
    val first: Boolean,
    val currencyCode: String,
    val type: ProductType,
    val badgeText: String,
    val badgeColor: String,
) {
    /**
     * NONE is the choice for a product with no promotion.
     */
    enum class ProductType { RECOMMEND, ACTIVITY, NONE }
}
