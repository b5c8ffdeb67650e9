/*
 * Writes a loaded balance into the owner's cache; the value must be a SwapPair.
 */
package app.rx

import app.layout.SwapPair
import io.reactivex.functions.Consumer

class BalanceUpdater(val owner: ErrorHandler) : Consumer<Any> {
    override fun accept(o: Any) {
        owner.factory.cache.updateBalance(o as SwapPair)
    }

}
