/*
 * Ignores its SwapPair input and returns the fixed value it was built with, cast to R.
 */
package app.rx

import app.layout.SwapPair
import io.reactivex.functions.Function

class ConstantMapper<T, R>( val value: T) : Function<SwapPair, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(o: SwapPair): R {
        return value as R;
    }
}
