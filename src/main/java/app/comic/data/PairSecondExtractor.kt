/*
 * Ignores the error and returns the pair's second value cast to HomeData, as a fallback result in
 * place of the failure.
 */
package app.comic.data

import app.layout.HomeData
import io.reactivex.functions.Function

class PairSecondExtractor(private val pair: Pair<Any, Any>) : Function<Throwable, HomeData> {
    override fun apply(e: Throwable): HomeData {
        return pair.second as HomeData
    }
}
