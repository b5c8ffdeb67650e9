package app.presenter.auth

import app.model.User
import io.reactivex.functions.Consumer

/**
 * Hands each user from the repository to the password reset screen.
 */
class ForwardUserToSubjectConsumer(private val presenter: NotificationPresenter) : Consumer<User> {
    override fun accept(user: User) {
        presenter.userSubject.subject.onNext(user)
    }
}
