/*
 * Forwards each latest-reading value to BookstorePresenter.recordState, cast to ReadingHistory,
 * which throws for any other type.
 */
package app.data.callback

import app.model.ReadingHistory
import io.reactivex.functions.Consumer

class RecordConsumerForBookstore<T>(private val presenter: BookstorePresenter) : Consumer<Any> {
    override fun accept(o: Any) {
        presenter.recordState.subject.onNext(o as ReadingHistory)
    }
}
