package app.presenter.auth

import app.comic.data.UserRepository
import app.model.User
import app.presenter.PresenterContract
import app.state.Resource
import app.state.StateHolder
import io.reactivex.disposables.CompositeDisposable

/**
 * Presenter of the nickname screen: userSubject carries the signed-in user, resultSubject the
 * outcome of a nickname change (ModifySuccess / ModifyFailure).
 */
class SelectedUserPresenter(val repository: UserRepository) : PresenterContract {
    val disposables = CompositeDisposable()
    val resultSubject = StateHolder<Resource<User>>()
    val userSubject = StateHolder<User>()
}
