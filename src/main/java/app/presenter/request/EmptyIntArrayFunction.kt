/*
 * Replaces any error with an empty IntArray, so the stream emits no ids instead of failing.
 */
package app.presenter.request

import io.reactivex.functions.Function

object EmptyIntArrayFunction : Function<Throwable, IntArray> {
    override fun apply(it: Throwable): IntArray {
        return intArrayOf()
    }
}
