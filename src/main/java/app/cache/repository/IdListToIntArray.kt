/*
 * Unboxes a list of Int ids into a primitive IntArray, same order.
 */
package app.cache.repository

import io.reactivex.functions.Function

object IdListToIntArray : Function<List<Int>, IntArray> {

    override fun apply(list: List<Int>): IntArray {
        return list.toIntArray()
    }
}
