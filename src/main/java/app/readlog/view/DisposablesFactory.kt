/*
 * Supplies a new, empty CompositeDisposable each time it is invoked, used for lazy initialization.
 */
package app.readlog.view

import io.reactivex.disposables.CompositeDisposable

internal object DisposablesFactory : () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable {
        return CompositeDisposable()
    }
}
