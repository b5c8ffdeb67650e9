package app.boutique

import io.reactivex.functions.Consumer

/**
 * A pull-to-refresh starts the list over: the running item count goes back to 0 and the first
 * page is requested again.
 */
class RefreshListener(private val fragment: BoutiqueFragment) : Consumer<Unit> {
    override fun accept(t: Unit) {
        fragment.itemCount = 0
        fragment.mViewModel.refresh()
    }
}
