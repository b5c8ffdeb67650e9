/*
 * Prints the stack trace and the message of a Single's error, then fails with the error that
 * resolveError on the transformer's owning ErrorHandler derives from it.
 */
package app.rx

import io.reactivex.Single
import io.reactivex.functions.Function

class SingleErrorResolver(val owner: SingleStateTransformer<*, *>) : Function<Throwable, Single<Nothing>> {
    override fun apply(o: Throwable): Single<Nothing> {
        o.printStackTrace()
        println("setupPageState:singleErrorResolver:服务器返回错误码${o.message}");
        return Single.error(owner.owner.resolveError(o))
    }
}
