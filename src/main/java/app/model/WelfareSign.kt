/*
 * Sign-in welfare page data: the daily entries, a background cover and premium values.
 */
package app.model

data class WelfareSign(
    val welfareList: MutableList<WelfareSignList>,
    val bgCover: String,
    val todayPremium: String,
    val morePremium: Int,
    val premium: Int,
    val tomorrowPremium: String
)
