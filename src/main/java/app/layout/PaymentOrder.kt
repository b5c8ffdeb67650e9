package app.layout

import java.io.Serializable

/**
 * Every field has a default, so Kotlin also generates a no-argument constructor for this order.
 */
data class PaymentOrder(
		var skuId: String = "",           //商品 id
		var id: String = "",         //订单号
		var coin: Int = 0,                //虚拟币数量
		var premium: Int = 0,             //会员
		var price: Double = 0.0,             //商品支付价格
		var createTime: Int = 0,          //订单创建时间
		var status: Int = 0,              //订单状态
		var statusDesc: String = "",   //订单状态描述
		var expiryTime: Int = 0,          //会员失效时间
		var channel: String = "",      //支付渠道
		var orderType:Int=0,
		var purchaseToken: String = "" //购买标识
): Serializable {
}
