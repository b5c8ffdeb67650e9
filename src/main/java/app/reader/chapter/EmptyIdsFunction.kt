/*
 * Error fallback that turns any throwable into a Single of an empty id array; the shared instance
 * holds no state.
 */
package app.reader.chapter

import io.reactivex.Single
import io.reactivex.functions.Function

class EmptyIdsFunction : Function<Throwable, Single<IntArray>> {
    companion object {
        val instance = EmptyIdsFunction()
    }

    override fun apply(throwable: Throwable): Single<IntArray> {
        return Single.just(IntArray(0))
    }
}
