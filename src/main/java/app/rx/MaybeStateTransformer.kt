/*
 * Replaces any Observable error with the error the source ErrorHandler resolves, through
 * ErrorToSingleMapper. Values pass unchanged, and the cast assumes Downstream matches Upstream.
 */
package app.rx

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class MaybeStateTransformer<Upstream, Downstream>(val source: ErrorHandler) : ObservableTransformer<Upstream, Downstream> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(upstream: Observable<Upstream>): ObservableSource<Downstream> {
        return upstream.onErrorResumeNext(ErrorToSingleMapper(this)) as ObservableSource<Downstream>
    }
}
