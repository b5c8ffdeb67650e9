package app.presenter.auth

import app.model.User
import io.reactivex.functions.Consumer

/**
 * Hands each user from the repository to the nickname screen.
 */
class ForwardSelectedUserConsumer(private val presenter: SelectedUserPresenter) : Consumer<User> {
    override fun accept(user: User) {
        presenter.userSubject.subject.onNext(user)
    }
}
