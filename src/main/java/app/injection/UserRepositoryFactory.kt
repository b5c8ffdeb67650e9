/*
 * Builds a new UserRepository from the provider's dataComponent each time this factory is invoked.
 */
package app.injection

import app.comic.data.UserRepository
import app.injection.AppProvider.Repositories

internal class UserRepositoryFactory(private val provider: Repositories) :
    () -> UserRepository {

    override operator fun invoke() = UserRepository(provider.dataComponent)
}
