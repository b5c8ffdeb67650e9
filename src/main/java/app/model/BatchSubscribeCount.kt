/*
 * Pairs a mutable list of BatchSubscribeItem entries with an Int total.
 */
package app.model

data class BatchSubscribeCount(
    val data: MutableList<BatchSubscribeItem>,
    val total: Int
)
