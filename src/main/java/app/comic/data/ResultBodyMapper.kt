package app.comic.data

import app.layout.LoginSession
import app.layout.UserInfo
import io.reactivex.functions.Function

/**
 * The user a sign-in returned, without its token.
 */
class ResultBodyMapper : Function<LoginSession, UserInfo> {
    override fun apply(session: LoginSession): UserInfo = session.user

    companion object {
        val instance = ResultBodyMapper()
    }
}
