/*
 * Ignores its input and wraps the result of calling the stored function in a Holder, so a null
 * result can pass through the mapping step.
 */
package app.rx

import io.reactivex.functions.Function

class InvokeMapper<T : Any, R>(val function: () -> R) : Function<T, StateCache.Holder<R>> {
    override fun apply(o: T): StateCache.Holder<R> {
        return StateCache.Holder(function.invoke())
    }
}
