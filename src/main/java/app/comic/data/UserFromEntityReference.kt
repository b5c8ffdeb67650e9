/*
 * Hands the user inside a sign-in session to the supplied UserMapper.
 */
package app.comic.data

import app.comic.core.data.mapper.UserMapper
import app.layout.LoginSession
import app.model.User
import io.reactivex.functions.Function

/**
 * The app's User of a sign-in result.
 */
class UserFromEntityReference(private val mapper: UserMapper) : Function<Any, User> {
    /**
     * Any input that is not a LoginSession throws ClassCastException.
     */
    override fun apply(session: Any): User = mapper.fromEntity((session as LoginSession).user)
}
