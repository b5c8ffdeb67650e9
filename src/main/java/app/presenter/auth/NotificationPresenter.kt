package app.presenter.auth

import app.comic.data.UserRepository
import app.model.User
import app.presenter.PresenterContract
import app.state.Resource
import app.state.StateHolder
import io.reactivex.disposables.CompositeDisposable

/**
 * Presenter of the password reset screen: messageSubject carries the verify-code messages,
 * resultSubject the outcome of the reset, userSubject the signed-in user.
 */
class NotificationPresenter(val repository: UserRepository) : PresenterContract {
    val disposables = CompositeDisposable()
    val messageSubject = StateHolder<String>()
    val resultSubject = StateHolder<Resource<Any?>>()
    val userSubject = StateHolder<User>()
}
