/*
 * Extracts the Holder's value; in StateCache.cached, NonNullFilter runs first, so the value is
 * never null there.
 */
package app.rx

import io.reactivex.functions.Function

object ValueUnwrapper : Function<StateCache.Holder<out Any?>, Any> {
    override fun apply(o: StateCache.Holder<out Any?>): Any {
        return o.value!!
    }
}
