/*
 * Describes a payment order with its SKU, coin and premium amounts, price, status, expiry and
 * channel, plus a mutable remark that starts empty.
 */
package app.model

data class PaymentOrder(
    val id: String,
    val skuId: String,
    val coin: Int,
    val premium: Int,
    val price: Double,
    val createTime: Int,
    val status: Int,
    val statusDesc: String,
    val expiryTime: Int,
    val channel: String
) {
    var remark: String = ""
}
