package app.reader.chapter

import app.comic.data.ReadingRepository

import io.reactivex.functions.Consumer

class AutoSubscribeSaver(
    private val presenter: ChapterReadPresenter,
) : Consumer<Boolean> {
    /**
     * Persists each emitted toggle value for the presenter's book.
     */
    override fun accept(enabled: Boolean) {
        (presenter.repository as ReadingRepository).saveAutoSubscribe(presenter.bookId, enabled)
    }
}
