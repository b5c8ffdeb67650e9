/*
 * Purchase order figures and labels; since every field has a default, Kotlin also provides a
 * no-argument constructor.
 */
package app.model

data class PurchaseDetail(
    @JvmField val orderFee: Float = 0f,
    @JvmField val orderCoin: Int = 0,
    @JvmField val orderPremium: Int = 0,
    @JvmField val orderModify: Int = 0,
    @JvmField val productName: String = "",
    @JvmField val channelName: String = "",
    @JvmField val currencyCode: String = "",
)
