/*
 * Forwards each latest-reading value to BookstoreRefreshPresenter.recordState, cast to
 * ReadingHistory, which throws for other types.
 */
package app.data.callback

import app.model.ReadingHistory
import io.reactivex.functions.Consumer

class RecordConsumerForRefresh<T>(private val presenter: BookstoreRefreshPresenter) : Consumer<Any> {
    override fun accept(o: Any) {
        presenter.recordState.subject.onNext(o as ReadingHistory)
    }
}
