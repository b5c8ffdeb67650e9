package app.tag

import app.model.User

/**
 * The signed-in user. app.comic.data.UserRepository implements it.
 */
interface UserRepository {
    fun getCurrentUser(): User?
    fun getUserId(): Int
}

/** Other names the screens import the user repository under. */
typealias UserDataRepository = UserRepository
typealias UserRepo = UserRepository
typealias UserSource = UserRepository
typealias UserRepositoryContract = UserRepository
