/*
 * Copies eleven UserInfo fields, userId through status, into a new User; the arguments are
 * positional, so their order must match User's constructor.
 */
package app.comic.data

import app.layout.UserInfo
import app.model.User
import io.reactivex.functions.Function

object ChapterToEntityMapper:Function<UserInfo,User> {
    override fun apply(t: UserInfo): User {
        val result=User(t.userId,t.name,t.avatar,t.mobile,t.level,
            t.coins,t.credits,t.followers,t.vip,t.experience,t.status)
        return result
    }
}
