package app.comic.data

import app.cache.repository.CacheRepository
import io.reactivex.functions.Action

/**
 * Once the server took the new nickname (v1/user.nick), the cached user gets it too, so the screens
 * that observe the user show it.
 */
class UserNickUpdater(private val repository: UserRepository, private val nick: String) : Action {
    override fun run() {
        (repository.factory.cache as CacheRepository).updateNick(repository.getUserId(), nick)
    }
}
