/*
 * Holds one premium record with its coin amount, remaining amount, times, type and status.
 */
package app.model

data class PremiumDetail(
    val id: Int,
    val coin: Int,
    val remain: Int,
    val createTime: Int,
    val endTime: Int,
    val type: String,
    val status: Int
)
