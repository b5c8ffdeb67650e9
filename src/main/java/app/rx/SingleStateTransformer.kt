/*
 * Routes every Single error through SingleErrorResolver, so subscribers see the ErrorHandler's
 * resolved error in place of the raw throwable. Success values pass through unchanged.
 */
package app.rx

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

class SingleStateTransformer<Upstream, Downstream>(val owner: ErrorHandler) : SingleTransformer<Upstream, Downstream> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(upstream: Single<Upstream>): SingleSource<Downstream> {
        return upstream.onErrorResumeNext(SingleErrorResolver(this)) as SingleSource<Downstream>
    }
}
