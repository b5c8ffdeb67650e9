/*
 * Copies a boxed Int list into an IntArray, keeping element order.
 */
package app.cache.repository

import io.reactivex.functions.Function

object ListToIntArray : Function<List<Int>, IntArray> {

    override fun apply(list: List<Int>): IntArray {
        return list.toIntArray()
    }
}
