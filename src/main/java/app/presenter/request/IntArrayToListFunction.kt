/*
 * Copies an IntArray into a List<Int>, keeping the same order.
 */
package app.presenter.request

import io.reactivex.functions.Function

object IntArrayToListFunction : Function<IntArray, List<Int>> {
    override fun apply(it: IntArray): List<Int> {
        return it.toList()
    }
}
