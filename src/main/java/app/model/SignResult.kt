/*
 * Carries a sign-in outcome: a success flag, whether the reward doubled, and the reward count.
 */
package app.model

class SignResult(
    val success: Boolean,
    message: String,
    val rewardDoubled: Boolean,
    val rewardCount: Int
)
