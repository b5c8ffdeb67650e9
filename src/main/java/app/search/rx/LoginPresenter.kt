package app.search.rx

import app.model.User
import app.presenter.PresenterContract
import app.state.EventSubject
import app.state.Resource
import app.tag.AuthRepository
import io.reactivex.disposables.CompositeDisposable

class LoginPresenter(
    private val authRepository: AuthRepository,
    deviceId: String
) : PresenterContract {
    val disposables = CompositeDisposable()
    /**
     * The user is wrapped in Resource, unlike the plain strings for token, device id, phone and
     * email.
     */
    val userSubject = EventSubject<Resource<User>>()
    val tokenSubject = EventSubject<String>()
    val deviceIdSubject = EventSubject<String>()
    val phoneSubject = EventSubject<String>()
    val emailSubject = EventSubject<String>()
}
