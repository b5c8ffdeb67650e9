/*
 * Reward given to a book, with its time, coin and premium costs.
 */
package app.model

data class RewardDetail(
    val id: Int,
    val costTime: Int,
    val costCoin: Int,
    val costPremium: Int,
    val bookId: Int,
    val bookName: String,
)
