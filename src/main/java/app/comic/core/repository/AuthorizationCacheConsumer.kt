package app.comic.core.repository

import app.comic.data.UserRepository
import app.layout.LoginSession
import io.reactivex.functions.Consumer

/**
 * Keeps the user that came with a renewed authorization in the UserStore table.
 */
class AuthorizationCacheConsumer(private val repository: UserRepository) : Consumer<Any> {
    override fun accept(session: Any) {
        repository.factory.cache.saveUser((session as LoginSession).user)
    }
}
