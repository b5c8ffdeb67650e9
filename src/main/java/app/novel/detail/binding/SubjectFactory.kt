/*
 * Creates a fresh CompositeDisposable per call, typed as Any for callers.
 */
package app.novel.detail.binding

import io.reactivex.disposables.CompositeDisposable

internal object SubjectFactory : () -> Any {
    override fun invoke(): Any = CompositeDisposable()
}
