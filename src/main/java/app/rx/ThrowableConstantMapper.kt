/*
 * Ignores the throwable and returns the fixed value, so a stream recovers with that value.
 */
package app.rx

import io.reactivex.functions.Function

class ThrowableConstantMapper<T ,R>(val value: T) : Function<Throwable, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Throwable): R {
        return value as R;
    }
}
