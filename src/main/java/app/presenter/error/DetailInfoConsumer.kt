package app.presenter.error

import app.model.BookGroup
import i.b.d.Consumer

class DetailInfoConsumer<T>(
    private val presenter: BookDetailPresenter
) : Consumer<T> {
    /**
     * Items must be BookGroup; anything else throws ClassCastException on this cast.
     */
    override fun accept(t: T) =
        presenter.bookDetailSubject.onEventCreate(t as BookGroup)
}
