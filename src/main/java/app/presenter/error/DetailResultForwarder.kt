/*
 * Casts each emitted value to ReadingHistory and pushes it onto the presenter's
 * detailResultSubject, exactly as DetailResultConsumer does.
 */
package app.presenter.error

import app.model.ReadingHistory
import io.reactivex.functions.Consumer

class DetailResultForwarder<T>(
    private val presenter: BookDetailPresenter
) : Consumer<T> {
    override fun accept(t: T) =
        presenter.detailResultSubject.subject.onNext(t as ReadingHistory)
}
