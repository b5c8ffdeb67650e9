package app.tag

import app.model.User
import io.reactivex.Observable

/**
 * The signed-in user. app.comic.data.UserRepository implements it.
 */
interface UserRepository {
    fun getCurrentUser(): User?
    fun getUserId(): Int
    fun isLoggedIn(): Boolean
    fun observeUser(): Observable<User>
}

/** Other names the screens import the user repository under. */
typealias UserDataRepository = UserRepository
typealias UserRepo = UserRepository
typealias UserSource = UserRepository
typealias UserRepositoryContract = UserRepository
