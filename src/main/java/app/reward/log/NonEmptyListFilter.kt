/*
 * Passes only non-empty lists on, and on each test publishes EMPTY or COMPLETE to the view model's
 * status stream.
 */
package app.reward.log

import app.main.LoadState
import io.reactivex.functions.Predicate

class NonEmptyListFilter(private val viewModel: RewardLogViewModel) : Predicate<Any> {
    override fun test(it: Any): Boolean {
        // Input that is not a List throws here.
        val s = it as List<*>
        val r = if (s.isEmpty()) {
            LoadState.EMPTY
        } else {
            LoadState.COMPLETE
        }
        viewModel.mStatusSubject.onNext(r)
        return !s.isEmpty()
    }
}
