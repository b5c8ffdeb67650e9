/*
 * Same shape as BenefitsList, but without the max, progress and progressUnit fields.
 */
package app.model

data class BenefitsList2(
    val id: Int,
    val unit: String,
    val rewardValue: Int,
    val statusCode: String,
    val taskName: String,
    val desc: String,
    val icon: String,
    val actionName: String,
    val action: String
)
