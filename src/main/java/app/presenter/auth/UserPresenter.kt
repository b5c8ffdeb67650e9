package app.presenter.auth

import app.comic.data.UserRepository
import app.model.User
import app.presenter.PresenterContract
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * The signed-in user for the screens that show or need one. loadUser refreshes the account from
 * the server; the cache then feeds observeUser.
 */
class UserPresenter(val repository: UserRepository) : PresenterContract {
    val disposables = CompositeDisposable()

    fun loadUser() {
        if (repository.isLoggedIn()) {
            disposables.add(repository.refreshUser().subscribe({}, Throwable::printStackTrace))
        }
    }

    fun getCurrentUser(): User? = repository.getCurrentUser()

    fun hasUser(): Boolean = getCurrentUser() != null

    fun isLogin(): Boolean = repository.isLoggedIn()

    fun observeUser(): Observable<User> = repository.observeUser()
}
