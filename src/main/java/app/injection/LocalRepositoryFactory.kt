/*
 * Builds a new CacheFactoryHolder from the provider's dataComponent each time this factory is
 * invoked.
 */
package app.injection

import app.comic.data.CacheFactoryHolder
import app.injection.AppProvider.Repositories

internal class LocalRepositoryFactory(private val provider: Repositories) :
    () -> CacheFactoryHolder {

    override operator fun invoke() = CacheFactoryHolder(provider.dataComponent)
}
