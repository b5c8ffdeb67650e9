/*
 * A Kotlin function type that turns a UserInfo into a User by delegating to fromEntity on the
 * given UserMapper.
 */
package app.comic.data

import app.comic.core.data.mapper.UserMapper
import app.layout.UserInfo
import app.model.User
import kotlin.jvm.functions.Function1

internal class UserEntityConverter(private val mapper: UserMapper) : Function1<UserInfo, User> {
    override fun invoke(user: UserInfo): User {
        return mapper.fromEntity(user)
    }
}
