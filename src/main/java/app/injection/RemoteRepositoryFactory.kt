/*
 * Builds a new ConfigRepositoryImpl from the provider's dataComponent each time this factory is
 * invoked.
 */
package app.injection

import app.comic.data.ConfigRepositoryImpl
import app.injection.AppProvider.Repositories

internal class RemoteRepositoryFactory(private val provider: Repositories) :
    () -> ConfigRepositoryImpl {

    override operator fun invoke() = ConfigRepositoryImpl(provider.dataComponent)
}
