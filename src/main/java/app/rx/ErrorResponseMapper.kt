/*
 * Prints the throwable's message, then returns a Completable that fails with the error that
 * resolveError on the transformer's owning ErrorHandler derives from it.
 */
package app.rx

import io.reactivex.Completable
import io.reactivex.functions.Function

class ErrorResponseMapper(val owner: CompletableStateTransformer) : Function<Throwable, Completable> {
    override fun apply(o: Throwable): Completable {
        println("setupPageState:CompletableTransformer:服务器返回错误码${o.message}")
        val apiException = owner.owner.resolveError(o)
        return Completable.error(apiException)
    }
}
