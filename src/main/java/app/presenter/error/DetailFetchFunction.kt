package app.presenter.error

import app.model.ReadingHistory
import io.reactivex.functions.Function

class DetailFetchFunction(private val presenter: BookDetailPresenter) : Function<ReadingHistory, Any> {
    override fun apply(t: ReadingHistory): Any {
        return presenter.bookDetailRepository.getBookInfo(
            presenter.bookId,
            t.lastReadChapterTitle.isEmpty().not()
        )
    }
}
