/*
 * Value record for one welfare task: its reward, status code, display strings, progress against
 * max, and an action string with its label.
 */
package app.model

data class BenefitsList(
    val id: Int,
    val unit: String,
    val rewardValue: Int,
    val statusCode: String,
    val taskName: String,
    val desc: String,
    val icon: String,
    val max: Int,
    val progress: Int,
    val progressUnit: String,
    val actionName: String,
    val action: String
)
