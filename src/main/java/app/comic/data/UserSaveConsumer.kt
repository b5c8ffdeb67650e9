package app.comic.data

import app.model.User
import io.reactivex.functions.Consumer

/**
 * Once the renewed user is kept, its balance is fetched again (v1/user.surplus) so the account
 * shows the server's coins.
 */
class UserSaveConsumer(private val repository: UserRepository) : Consumer<User> {
    override fun accept(user: User) {
        repository.factory.disposables.add(repository.refreshUser().subscribe({ }, { it.printStackTrace() }))
    }
}
