/*
 * Rx function that turns any throwable into a Flowable that immediately fails with that same
 * throwable.
 */
package app.rx

import io.reactivex.Flowable
import io.reactivex.functions.Function

object ErrorToFlowable : Function<Throwable, Flowable<Any>> {
    override fun apply(it: Throwable): Flowable<Any> {
        return Flowable.error(it)
    }
}
