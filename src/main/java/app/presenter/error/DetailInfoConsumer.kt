/*
 * Casts each emitted value to BookGroup and pushes it onto the presenter's bookDetailSubject; a
 * value of any other type throws.
 */
package app.presenter.error

import app.model.BookGroup
import io.reactivex.functions.Consumer

class DetailInfoConsumer<T>(
    private val presenter: BookDetailPresenter
) : Consumer<T> {
    override fun accept(t: T) =
        presenter.bookDetailSubject.subject.onNext(t as BookGroup)
}
