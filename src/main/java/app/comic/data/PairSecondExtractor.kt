package app.comic.data

import app.layout.HomeData
import i.b.d.f_2

class PairSecondExtractor(private val pair: Pair<Any, Any>) : f_2<Throwable, HomeData> {
    /**
     * Ignores the error and returns the pair's second value as HomeData.
     */
    override fun apply(e: Throwable): HomeData {
        return pair.second as HomeData
    }
}
