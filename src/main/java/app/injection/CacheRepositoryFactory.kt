/*
 * Builds a new RecommendRepositoryImpl from the provider's dataComponent each time this factory is
 * invoked.
 */
package app.injection

import app.comic.data.RecommendRepositoryImpl
import app.injection.AppProvider.Repositories

internal class CacheRepositoryFactory(private val provider: Repositories) :
    () -> RecommendRepositoryImpl {

    override operator fun invoke() = RecommendRepositoryImpl(provider.dataComponent)
}
