/*
 * Supplies a new CompositeDisposable on each call, so no two callers share one.
 */
package app.novel.detail.binding

import io.reactivex.disposables.CompositeDisposable

object DisposableFactory : () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable {
        return CompositeDisposable()
    }
}
