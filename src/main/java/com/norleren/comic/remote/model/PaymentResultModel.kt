package com.norleren.comic.remote.model

/**
 * The outcome of a Google Play charge as the app keeps it: the server's code and message, the
 * recommendation it sends back, and the order id the purchase was sent with.
 */
class PaymentResultModel(
    val code: Int,
    val msg: String,
    val data: DialogRecommendModel,
    val orderId: String
)
