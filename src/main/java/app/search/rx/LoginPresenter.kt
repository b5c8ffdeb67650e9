package app.search.rx

import app.comic.data.LoginRepository
import app.layout.LoginSession
import app.model.User
import app.presenter.PresenterContract
import app.state.EventSubject
import app.state.Resource
import app.tag.AuthRepository
import app.util.ToastUtils
import io.reactivex.Single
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

    /**
     * Signs in with each provider's token as it arrives: the WeChat code (tokenSubject), the Google
     * id token (deviceIdSubject), the Facebook token (phoneSubject) and the LINE token
     * (emailSubject). Each outcome, the kept user or the server's message, goes to userSubject.
     */
    fun attach() {
        val remote = (authRepository as LoginRepository).factory.remote
        signIn(tokenSubject) { remote.loginWithWeixin(it) }
        signIn(deviceIdSubject) { remote.loginWithGoogle(it) }
        signIn(phoneSubject) { remote.loginWithFacebook(it) }
        signIn(emailSubject) { remote.loginWithLine(it) }
    }

    private fun signIn(tokens: EventSubject<String>, login: (String) -> Single<LoginSession>) {
        disposables.add(tokens.asObservable
            .switchMapSingle { token ->
                (authRepository as LoginRepository).loginUser(login(token))
                    .map { Resource(it) }
                    .onErrorReturn { Resource<User>(ToastUtils.toApiError(it).desc) }
            }
            .subscribe(userSubject.subject::onNext))
    }
}
