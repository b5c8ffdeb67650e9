/*
 * Pairs a required token string with a required UserInfo.
 */
package app.layout

class LoginSession(
    val token: String,
    val user: UserInfo
)
