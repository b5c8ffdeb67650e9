/*
 * A Single transformer whose retryWhen handler fails with each incoming error, so upstream is
 * never resubscribed and the original error reaches downstream unchanged.
 */
package app.rx

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

object FlatMapTransformer : SingleTransformer<Any, Any> {
    override fun apply(upstream: Single<Any>): SingleSource<Any> {
        return upstream.retryWhen(FlatMapFlowable)
    }
}
