/*
 * Drops Holder values whose wrapped value is null; every input must be a Holder.
 */
package app.rx

import io.reactivex.functions.Predicate

object NonNullFilter : Predicate<Any> {
    override fun test(o: Any): Boolean {
        val holder = o as StateCache.Holder<*>
        return holder.value != null
    }
}
