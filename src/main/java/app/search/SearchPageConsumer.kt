/*
 * Casts an Rx value to a BookGroup and publishes it on SearchHistoryPresenter's result holder; any
 * other value throws ClassCastException.
 */
package app.search

import app.model.BookGroup
import io.reactivex.functions.Consumer

class SearchPageConsumer<out T>(private val presenter: SearchHistoryPresenter) :
    Consumer<Any> {

    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    override fun accept(it: Any) {
        val history = it as BookGroup
        presenter.resultLiveData.subject.onNext(history)
    }
}
