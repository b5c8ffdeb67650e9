/*
 * Replaces any error with a Single of true, so loadBook's new-book check reads as true when it
 * fails.
 */
package reader.presenter

import io.reactivex.Single
import io.reactivex.functions.Function

class ErrorToTrueMapper : Function<Throwable, Single<Boolean>> {
    override fun apply(th: Throwable): Single<Boolean> {
        return Single.just(true)
    }

    companion object {
        val INSTANCE = ErrorToTrueMapper()
    }
}
