/*
 * Swaps each upstream value for a balance refresh. It loads the surplus remotely and stores it in
 * the cache through BalanceUpdater, retrying up to three times when the failure is an IOException.
 * It then emits the original value, and emits that value even when loading finally fails.
 */
package app.rx

import io.reactivex.Single
import io.reactivex.functions.Function

class BalanceFetcher(val owner: BalanceTransformer<*, *>) : Function<Any, Single<Any>> {
    override fun apply(o: Any): Single<Any> {
        val errorHandler = owner.owner
        return errorHandler.factory.remote.loadSurplus()
            .doOnSuccess(BalanceUpdater(errorHandler))
            .retry(3L, IoErrorFilter)
            .map(ConstantMapper<Any, Any>(o))
            .onErrorReturn(ThrowableConstantMapper<Any, Any>(o))
    }

}
