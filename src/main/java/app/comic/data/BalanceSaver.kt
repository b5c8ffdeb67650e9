/*
 * An RxJava Consumer that passes each SwapPair to updateBalance on the owner's factory cache, cast
 * to CacheRepository.
 */
package app.comic.data

import app.cache.repository.CacheRepository
import app.layout.SwapPair
import io.reactivex.functions.Consumer

class BalanceSaver(private val owner: UserRepository):Consumer<SwapPair> {
    override fun accept(t: SwapPair) {
        (owner.factory.cache as CacheRepository).updateBalance(t)
    }
}
