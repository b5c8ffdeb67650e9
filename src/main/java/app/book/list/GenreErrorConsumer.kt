package app.book.list

import b.w.V
import i.b.d.Consumer

/**
 * Publishes the description derived from the failure to the presenter's title subject.
 */
class GenreErrorConsumer(private val presenter: BookListPresenter) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        presenter.titleSubject.a(V.a(e).desc)
    }

}
