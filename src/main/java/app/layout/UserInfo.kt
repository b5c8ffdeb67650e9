/*
 * User fields, all required; status is the only var and can change after construction.
 */
package app.layout

class UserInfo(
    val userId: Int,
    val name: String,
    val avatar: String,
    val mobile: String,
    val level: Int,
    val coins: Int,
    val credits: Int,
    val followers: Int,
    val vip: Boolean,
    val experience: Int,
    var status: Int
)
