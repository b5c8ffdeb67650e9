/*
 * Pairs a list of any element type with an optional LinkBanner.
 */
package app.dialog.recommend

data class PurchaseWithBanner<T>(
    val data: List<T>,
    val banner: LinkBanner?
)
