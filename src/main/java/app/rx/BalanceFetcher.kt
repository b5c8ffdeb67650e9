package app.rx

import io.reactivex.Single
import io.reactivex.functions.Function

class BalanceFetcher(val owner: BalanceTransformer<*, *>) : Function<Any, Single<Any>> {
    override fun apply(o: Any): Single<Any> {
        val errorHandler = owner.owner
        return errorHandler.factory.remote.loadSurplus()
            .b(BalanceUpdater(errorHandler))
            .retry(3L, IoErrorFilter)
            .c(ConstantMapper<Any, Any>(o))
            .e(ThrowableConstantMapper<Any, Any>(o))
    }

}
