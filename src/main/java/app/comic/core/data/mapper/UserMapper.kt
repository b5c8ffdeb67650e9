package app.comic.core.data.mapper

import app.comic.data.ChapterToEntityMapper
import app.layout.UserInfo
import app.model.User

/**
 * Turns the cached user into the app's User.
 */
class UserMapper {
    fun fromEntity(user: UserInfo): User = ChapterToEntityMapper.apply(user)

    companion object {
        val instance = UserMapper()
    }
}
