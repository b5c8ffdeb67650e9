/*
 * Turns an upstream throwable into an Observable that fails with the error the source ErrorHandler
 * resolves.
 */
package app.rx

import io.reactivex.Observable
import io.reactivex.functions.Function

class ErrorToSingleMapper(val owner: MaybeStateTransformer<*, *>) : Function<Throwable, Observable<Nothing>> {
    override fun apply(o: Throwable): Observable<Nothing> {
        return Observable.error(owner.source.resolveError(o))
    }
}
