package app.data.mapper

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

/**
 * Stateless object, so one instance can serve every stream. Its output type is Nothing so that
 * compose(ErrorHandlingTransformer) keeps whatever type the caller's chain expects next; the values
 * themselves pass through unchanged.
 */
object ErrorHandlingTransformer : SingleTransformer<Any?, Nothing> {
    val instance: ErrorHandlingTransformer get() = this

    @Suppress("UNCHECKED_CAST")
    override fun apply(upstream: Single<Any?>): SingleSource<Nothing> {
        // errors of the upstream are routed through HttpErrorMapper
        return upstream.onErrorResumeNext(HttpErrorMapper) as SingleSource<Nothing>
    }
}
