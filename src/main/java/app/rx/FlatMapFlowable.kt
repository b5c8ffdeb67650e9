/*
 * Maps a stream of errors into a stream that fails with the first error it receives, by way of
 * ErrorToFlowable.
 */
package app.rx

import io.reactivex.Flowable
import io.reactivex.functions.Function

object FlatMapFlowable : Function<Flowable<Throwable>, Flowable<Any>> {
    override fun apply(flowable: Flowable<Throwable>): Flowable<Any> {
        return flowable.flatMap(ErrorToFlowable)
    }
}
