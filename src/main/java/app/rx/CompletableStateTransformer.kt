/*
 * Sends any Completable error through ErrorResponseMapper, so subscribers get the error that the
 * owner ErrorHandler resolves.
 */
package app.rx

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer

class CompletableStateTransformer(val owner: ErrorHandler) : CompletableTransformer {
    override fun apply(upstream: Completable): CompletableSource {
        return upstream.onErrorResumeNext(ErrorResponseMapper(this))
    }
}
