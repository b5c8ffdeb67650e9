/*
 * Value record holding a count, an Int discount and its descriptive text.
 */
package app.model

data class BatchSubscribeItem(
    val count: Int,
    val discount: Int,
    val discountDesc: String
)
