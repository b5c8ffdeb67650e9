/*
 * Casts each emitted value to ReadingHistory and pushes it onto the presenter's
 * detailResultSubject, the same target that DetailResultForwarder uses.
 */
package app.presenter.error

import app.model.ReadingHistory
import io.reactivex.functions.Consumer

class DetailResultConsumer<T>(
    private val presenter: BookDetailPresenter
) : Consumer<T> {
    override fun accept(t: T) =
        presenter.detailResultSubject.subject.onNext(t as ReadingHistory)
}
