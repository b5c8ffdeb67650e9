package app.comic.data

import app.layout.UserInfo
import io.reactivex.functions.Consumer

/**
 * Keeps the signed-in user in the UserStore table.
 */
class UserInfoSaver(private val repository: LoginRepository) : Consumer<UserInfo> {
    override fun accept(user: UserInfo) {
        repository.factory.cache.saveUser(user)
    }
}
