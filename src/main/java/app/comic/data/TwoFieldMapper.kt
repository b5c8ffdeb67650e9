package app.comic.data

import app.layout.SwapPair
import app.model.IndexPair
import io.reactivex.functions.Function

/**
 * The user's balance (coins and bonus coins) as the screens take it.
 */
object TwoFieldMapper : Function<SwapPair, IndexPair> {
    override fun apply(pair: SwapPair): IndexPair = IndexPair(pair.first, pair.second)
}
